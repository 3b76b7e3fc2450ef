package com.lanrobex.office.powerpoint.ooxml.reader.theme;

import org.xml.sax.Attributes;

/**
 * "prstClr": name is the preset colour name.
 */
public class PresetColor extends ColorElement {
	private static final long serialVersionUID = 1L;

	public String name;

	@Override
	public void readAttributes(Attributes attributes) {
		// name is null when val is absent.
		name = attributes.getValue("val");
	}
}
