/*
 * Holds a skip count parsed as a long from the val attribute; children are rejected.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Skip extends ElementNode {
	
	public long value;

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("", "val");
		// There is no default: a missing val passes null to parseLong, which throws
		// NumberFormatException, and non-numeric text throws the same way.
		this.value = Long.parseLong(valAtt);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_Skip' sholdn't have child element '" + name + "'!");
	}

	
}
