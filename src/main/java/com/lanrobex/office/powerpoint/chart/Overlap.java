package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Reads the bar overlap in percent (-100 to 100); 0 when the val attribute is missing.
 */
public class Overlap extends ElementNode {

	/**
	 * The -100 to 100 range is not enforced here, and the value stays 0 when val is missing.
	 */
	public int value = 0;

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_Overlap' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String str = attributes.getValue("", "val");
		// A trailing % is removed before parsing, so "25%" and "25" both give 25; any other
		// non-numeric text throws NumberFormatException.
		if (str != null)
			value = Integer.parseInt(str.endsWith("%") ? str.substring(0, str.length() - 1) : str);
	}
}
