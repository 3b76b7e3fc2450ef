package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.xml.parse.theme.StyleColor;

import org.xml.sax.Attributes;

/**
 * A style matrix reference (fillRef, lnRef, effectRef): index picks the theme style, 0 meaning
 * none, and the colour choice replaces the theme's placeholder colour.
 */
public class IndexedRef extends StyleColor {
	private static final long serialVersionUID = 1L;

	public long index;

	@Override
	public void readAttributes(Attributes attributes) {
		// idx is required: Long.parseLong throws NumberFormatException when it is absent (null) or
		// not a whole number.
		index = Long.parseLong(attributes.getValue("idx"));
	}
}
