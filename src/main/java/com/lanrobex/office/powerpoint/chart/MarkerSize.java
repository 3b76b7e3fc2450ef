/*
 * A leaf node whose only data is its val attribute; it accepts no children.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Reads a marker size in points; 5 when the val attribute is missing.
 */
public class MarkerSize extends ElementNode {

	public int value = 5;

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_MarkerSize' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String str = attributes.getValue("", "val");
		// A trailing percent sign is cut before parsing, so "7%" and "7" both give 7; other
		// non-digit text makes Integer.parseInt throw NumberFormatException.
		if (str != null)
			value = Integer.parseInt(str.endsWith("%") ? str.substring(0, str.length() - 1) : str);
	}
}
