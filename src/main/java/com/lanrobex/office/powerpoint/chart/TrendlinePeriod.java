package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Reads the period of a moving-average trendline; 2 when the val attribute is missing.
 */
public class TrendlinePeriod extends ElementNode {

	public int value = 2;

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_Period' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String str = attributes.getValue("", "val");
		// Parsed with no range check. Unlike Overlap, a trailing % is not removed, so "2%" throws
		// NumberFormatException.
		if (str != null)
			value = Integer.parseInt(str);
	}
}
