package com.lanrobex.office.powerpoint.ooxml.reader.theme;

import com.lanrobex.office.powerpoint.xml.parse.theme.StyleColor;

import org.xml.sax.Attributes;

/**
 * A font reference of a shape style ("fontRef"): index names the theme font ("major", "minor" or
 * "none"), and the colour choice gives the text colour.
 */
public class FontReference extends StyleColor {
	private static final long serialVersionUID = 1L;

	public String index;

	@Override
	public void readAttributes(Attributes attributes) {
		// index is null when idx is absent.
		index = attributes.getValue("idx");
	}
}
