package com.lanrobex.office.powerpoint.chartparse.presentationml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.ColorList;
import com.lanrobex.office.powerpoint.xml.parse.theme.StyleColor;

/**
 * Root node of the presentation properties part ("presentationPr"); keeps its attributes, text and children as read.
 * Typed children: a htmlPubPr, b webPr, c prnPr, d showPr, e clrMru.
 */
public class PresentationPropertiesElement extends GenericElement {
	private static final long serialVersionUID = 1L;

	public GenericElement a;
	public GenericElement b;
	public GenericElement c;
	public ShowProperties d;
	public ColorList e;

	/** The slide show properties ("showPr"): its show type e present, f browse, g kiosk, k the pen colour. */
	public static class ShowProperties extends GenericElement {
		private static final long serialVersionUID = 1L;

		public GenericElement e;
		public GenericElement f;
		public GenericElement g;
		public StyleColor k;

		@Override
		public ElementNode createChild(String name) {
			// penClr gets a typed colour node instead of a generic one.
			if ("penClr".equals(name)) {
				k = new StyleColor();
				return k;
			}
			// The cast assumes the superclass builds a GenericElement; named children are also
			// kept by field.
			GenericElement child = (GenericElement) super.createChild(name);
			if ("present".equals(name)) {
				e = child;
			} else if ("browse".equals(name)) {
				f = child;
			} else if ("kiosk".equals(name)) {
				g = child;
			}
			return child;
		}
	}

	@Override
	public ElementNode createChild(String name) {
		// showPr and clrMru get typed nodes and bypass the superclass.
		if ("showPr".equals(name)) {
			d = new ShowProperties();
			return d;
		} else if ("clrMru".equals(name)) {
			e = new ColorList();
			return e;
		}
		// Same as in ShowProperties: generic child, also referenced by field when named.
		GenericElement child = (GenericElement) super.createChild(name);
		if ("htmlPubPr".equals(name)) {
			a = child;
		} else if ("webPr".equals(name)) {
			b = child;
		} else if ("prnPr".equals(name)) {
			c = child;
		}
		return child;
	}
}
