package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Holds the "val" attribute as a boolean, true when absent ("1" or "true" are true).
 */
public class BooleanValue extends ElementNode {

	public boolean value = true;

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("", "val");
		if (valAtt != null) {
			// Any other present text, such as "0", "yes" or "TRUE", gives false, because the match
			// is exact and case-sensitive.
			this.value = "1".equals(valAtt) || "true".equals(valAtt);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_Boolean' sholdn't have child element '" + name + "'!");
	}

}
