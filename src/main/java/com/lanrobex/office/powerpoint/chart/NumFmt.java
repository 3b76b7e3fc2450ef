/*
 * Keeps the formatCode attribute of a number format element as text; the element takes no
 * children.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Holds the number format code (formatCode).
 */
public class NumFmt extends ElementNode {

	public String value;

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("", "formatCode");
		// When formatCode is absent, value stays null rather than taking a default.
		if (valAtt != null) {
			this.value = new String(valAtt);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_NumFmt' sholdn't have child element '" + name + "'!");
	}

}
