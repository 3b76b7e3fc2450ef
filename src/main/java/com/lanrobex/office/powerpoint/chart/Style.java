/*
 * Holds a style number read as a long from the required val attribute; children are rejected.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Style extends ElementNode {
	
	public long value;

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("", "val");
		// A missing or non-numeric val throws NumberFormatException, since no default is set.
		this.value = Long.parseLong(valAtt);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_Style' sholdn't have child element '" + name + "'!");
	}

	
}
