package com.lanrobex.office.powerpoint.ooxml.reader.theme;

import org.xml.sax.Attributes;

/**
 * "scrgbClr": red, green and blue in thousandths of a percent.
 */
public class ScRgbColor extends ColorElement {
	private static final long serialVersionUID = 1L;

	public int red;
	public int green;
	public int blue;

	@Override
	public void readAttributes(Attributes attributes) {
		// 100000 is full intensity. A missing attribute gives a NumberFormatException.
		red = Integer.parseInt(attributes.getValue("r"));
		green = Integer.parseInt(attributes.getValue("g"));
		blue = Integer.parseInt(attributes.getValue("b"));
	}
}
