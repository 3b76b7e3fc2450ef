/*
 * Stores the val attribute as a long, so it accepts a wider range than RotX. A missing val leaves
 * 0.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class RotY extends ElementNode {
	
	public long value = 0;

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("", "val");
		if (valAtt != null) {
			// Non-numeric text throws NumberFormatException.
			this.value = Long.parseLong(valAtt);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_RotY' sholdn't have child element '" + name + "'!");
	}

	
}
