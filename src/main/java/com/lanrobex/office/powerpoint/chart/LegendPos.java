package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Reads the legend position; "r" (right) when the val attribute is missing.
 */
public class LegendPos extends ElementNode {

	public String value = "r";

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_LegendPos' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// Only the unqualified val attribute counts. Its string is kept as written, and r remains
		// when it is absent.
		String str = attributes.getValue("", "val");
		if (str != null)
			value = new String(str);
	}
}
