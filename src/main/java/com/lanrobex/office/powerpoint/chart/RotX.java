/*
 * Holds an integer rotation read from the val attribute, defaulting to 0.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class RotX extends ElementNode {
	
	public int value = 0;

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("", "val");
		if (valAtt != null) {
			// parseInt throws NumberFormatException for text that is not a decimal int, including
			// values beyond the int range.
			this.value = Integer.parseInt(valAtt);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_RotX' sholdn't have child element '" + name + "'!");
	}

	
}
