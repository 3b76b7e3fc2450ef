/*
 * Keeps the val attribute of a perspective element as a short, 30 when absent; children are
 * rejected.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Holds the "val" attribute (the field of view), 30 when absent.
 */
public class Perspective extends ElementNode {

	public short value = 30;

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("", "val");
		if (valAtt != null) {
			// Short.parseShort throws NumberFormatException for non-numeric text or for values
			// outside -32768 to 32767.
			this.value = Short.parseShort(valAtt);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_Perspective' sholdn't have child element '" + name + "'!");
	}

}
