package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * A path point (pt, pos): x and y are kept as raw strings, a number or a guide name.
 */
public class PathPoint extends ElementNode{

	public String x;
	public String y;

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_AdjPoint2D' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String s = attributes.getValue("x");
		if (s != null) {
			// Each stays null when absent; nothing checks whether the text is a number or a guide
			// name.
			x = new String(s);
		}
		s = attributes.getValue("y");
		if (s != null) {
			y = new String(s);
		}
	}
}
