package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Reads the label distance from the axis in percent; 100 when the val attribute is missing.
 */
public class LabelOffset extends ElementNode {

	public int value = 100;

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_LblOffset' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// A trailing % is stripped first, so "100%" and "100" both give 100; a non-integer value
		// throws NumberFormatException.
		String str = attributes.getValue("", "val");
		if (str != null)
			value = Integer.parseInt(str.endsWith("%") ? str.substring(0, str.length() - 1) : str);
	}
}
