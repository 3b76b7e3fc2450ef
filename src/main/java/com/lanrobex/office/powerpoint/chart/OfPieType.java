package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Holds the "val" attribute of ofPieType ("pie" or "bar") as given; it keeps "pie" when absent.
 */
public class OfPieType extends ElementNode {

	/**
	 * Stays "pie" when val is absent; any other text is stored without checking.
	 */
	public String value = "pie";

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("", "val");
		if (valAtt != null) {
			this.value = new String(valAtt);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_OfPieType' sholdn't have child element '" + name + "'!");
	}
}
