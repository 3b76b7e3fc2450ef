package com.lanrobex.office.powerpoint.chartparse.presentationml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.ColorMap;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.ListStyle;
import com.lanrobex.office.powerpoint.ooxml.reader.presentation.StyleBlock;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Root node of a notes master part ("notesMaster"): the common slide data, the colour map and the
 * notes text style; other children are kept in others.
 */
public class NotesMasterElement extends ElementNode {
	private static final long serialVersionUID = 1L;

	public StyleBlock commonSlideData;
	public ColorMap colorMap;
	public ListStyle notesStyle;
	public List others = new ArrayList();

	/**
	 * The notes master's attributes are not read.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A second cSld, clrMap or notesStyle replaces the first one.
		if ("cSld".equals(tagName)) {
			commonSlideData = new StyleBlock();
			return commonSlideData;
		}
		if ("clrMap".equals(tagName)) {
			colorMap = new ColorMap();
			return colorMap;
		}
		if ("notesStyle".equals(tagName)) {
			notesStyle = new ListStyle();
			return notesStyle;
		}
		// Any other child is read generically and kept in document order.
		GenericElement child = new GenericElement();
		others.add(child);
		return child;
	}
}
