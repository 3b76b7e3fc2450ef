/*
 * Holds a second pie size read as a long from the val attribute; children are rejected.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class SecondPieSize extends ElementNode {
	
	/**
	 * Defaults to 75 when val is missing; non-numeric text makes parseLong throw
	 * NumberFormatException.
	 */
	public long value = 75;

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("", "val");
		if (valAtt != null) {
			this.value = Long.parseLong(valAtt);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_SecondPieSize' sholdn't have child element '" + name + "'!");
	}

	
}
