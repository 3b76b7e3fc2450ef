package com.lanrobex.office.powerpoint.ooxml.reader.theme;

import org.xml.sax.Attributes;

/**
 * "hslClr": hue in 60000ths of a degree, saturation and luminance in thousandths of a percent.
 */
public class HslColor extends ColorElement {
	private static final long serialVersionUID = 1L;

	public int hue;
	public int saturation;
	public int luminance;

	@Override
	public void readAttributes(Attributes attributes) {
		// A missing attribute gives a NumberFormatException. A hue of 5400000 is 90 degrees.
		hue = Integer.parseInt(attributes.getValue("hue"));
		saturation = Integer.parseInt(attributes.getValue("sat"));
		luminance = Integer.parseInt(attributes.getValue("lum"));
	}
}
