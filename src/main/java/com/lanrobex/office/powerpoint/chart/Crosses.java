/*
 * A leaf node whose only data is its val attribute; any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Holds the "val" attribute (autoZero, max, min), autoZero when absent.
 */
public class Crosses extends ElementNode {

	public String value = "autoZero";

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("", "val");
		// Only an unqualified val attribute is looked up, so a val in some namespace returns null
		// here and "autoZero" stays.
		if (valAtt != null) {
			this.value = new String(valAtt);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_Crosses' sholdn't have child element '" + name + "'!");
	}

}
