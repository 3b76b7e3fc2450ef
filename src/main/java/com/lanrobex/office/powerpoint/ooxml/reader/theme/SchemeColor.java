package com.lanrobex.office.powerpoint.ooxml.reader.theme;

import org.xml.sax.Attributes;

/**
 * "schemeClr": name is the scheme colour slot name (dk1, accent1, phClr, ...).
 */
public class SchemeColor extends ColorElement {
	private static final long serialVersionUID = 1L;

	public String name;

	@Override
	public void readAttributes(Attributes attributes) {
		// name is null when val is absent.
		name = attributes.getValue("val");
	}
}
