package com.lanrobex.office.powerpoint.xml.drawing.main;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;

/**
 * A tab stop ("tab"): its position (0 when absent) and its alignment as written (null when
 * absent).
 */
public class TabStopItem extends ElementNode {
	private static final long serialVersionUID = 1L;

	public int position;
	public String alignment;

	@Override
	public void readAttributes(Attributes attrs) {
		// Uses the same parsing as ParagraphProperties: 0 when pos is absent, and a non-integer
		// pos throws.
		position = ParagraphProperties.number(attrs, "pos");
		alignment = attrs.getValue("algn");
	}

	@Override
	public ElementNode createChild(String tagName) {
		return new GenericElement();
	}
}
