package com.lanrobex.office.powerpoint.ooxml.reader.theme;

import org.xml.sax.Attributes;

/**
 * "srgbClr": hex holds the characters of the six-digit hex value.
 */
public class SrgbColor extends ColorElement {
	private static final long serialVersionUID = 1L;

	public byte[] hex;

	@Override
	public void readAttributes(Attributes attributes) {
		// A missing val fails here with a NullPointerException.
		hex = attributes.getValue("val").getBytes();
	}
}
