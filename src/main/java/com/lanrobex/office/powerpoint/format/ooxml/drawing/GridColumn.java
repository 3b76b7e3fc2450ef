/*
 * Reads one grid column's width from its w attribute.
 */
package com.lanrobex.office.powerpoint.format.ooxml.drawing;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;

import org.xml.sax.Attributes;

/**
 * A grid column ("gridCol"): its width in EMU.
 */
public class GridColumn extends ElementNode {
	private static final long serialVersionUID = 1L;

	public long width;

	@Override
	public void readAttributes(Attributes attributes) {
		// Long.parseLong throws NumberFormatException when w is absent (null) or not an integer,
		// so such a gridCol fails the parse.
		width = Long.parseLong(attributes.getValue("w"));
	}

	@Override
	public ElementNode createChild(String tagName) {
		return new GenericElement();
	}
}
