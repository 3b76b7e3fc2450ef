/*
 * Holds the style of a radar chart as the string taken from the val attribute.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class RadarStyle extends ElementNode {
	
	/**
	 * Stays "standard" when the element has no val attribute; otherwise the attribute text
	 * replaces it without any check.
	 */
	public String style = "standard";

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("", "val");
		if (valAtt != null) {
			this.style = new String(valAtt);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_RadarStyle' sholdn't have child element '" + name + "'!");
	}

	
}
