package com.lanrobex.office.powerpoint.chartparse.presentationml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.reader.theme.ColorList;
import com.lanrobex.office.powerpoint.xml.parse.theme.StyleColor;

/**
 * Root node of the presentation properties part ("presentationPr"); keeps its attributes, text and children as read.
 * Typed children: htmlPubPr, webPr, prnPr, showPr, clrMru.
 */
public class PresentationPropertiesElement extends GenericElement {
	private static final long serialVersionUID = 1L;

	public GenericElement htmlPublishProperties;
	public GenericElement webProperties;
	public GenericElement printProperties;
	public ShowProperties showProperties;
	public ColorList recentColors;

	/** The slide show properties ("showPr"): its show type present, browse or kiosk, and the pen colour. */
	public static class ShowProperties extends GenericElement {
		private static final long serialVersionUID = 1L;

		public GenericElement present;
		public GenericElement browse;
		public GenericElement kiosk;
		public StyleColor penColor;

		@Override
		public ElementNode createChild(String name) {
			// The pen colour is parsed as a StyleColor and does not go through
			// GenericElement.createChild.
			if ("penClr".equals(name)) {
				penColor = new StyleColor();
				return penColor;
			}
			// present, browse and kiosk are generic nodes. The fields point to whichever of them
			// appears.
			GenericElement child = (GenericElement) super.createChild(name);
			if ("present".equals(name)) {
				present = child;
			} else if ("browse".equals(name)) {
				browse = child;
			} else if ("kiosk".equals(name)) {
				kiosk = child;
			}
			return child;
		}
	}

	@Override
	public ElementNode createChild(String name) {
		// showPr and clrMru get their own node types and bypass GenericElement.createChild.
		if ("showPr".equals(name)) {
			showProperties = new ShowProperties();
			return showProperties;
		} else if ("clrMru".equals(name)) {
			recentColors = new ColorList();
			return recentColors;
		}
		// Other children come from GenericElement.createChild. The typed fields only keep a
		// reference to the node it made, and a repeated element replaces that reference.
		GenericElement child = (GenericElement) super.createChild(name);
		if ("htmlPubPr".equals(name)) {
			htmlPublishProperties = child;
		} else if ("webPr".equals(name)) {
			webProperties = child;
		} else if ("prnPr".equals(name)) {
			printProperties = child;
		}
		return child;
	}
}
