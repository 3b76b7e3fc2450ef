/*
 * Holds one string point: its idx attribute parsed as a long, and its text from the v child.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class StrVal extends ElementNode {
	
	public long idx;

	public XstringText v;

	
	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("", "idx");
		// idx is required: when it is absent, parseLong receives null and throws
		// NumberFormatException.
		this.idx = Long.parseLong(valAtt);
	}

	@Override
	public ElementNode createChild(String name) {
		
		if ("v".equals(name)) {
			v = new XstringText();
			return v;
		} else
			throw new RuntimeException("Element 'CT_StrVal' sholdn't have child element '" + name + "'!");
		
	}

	
}
