package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class ErrDirection extends ElementNode {
	/*
	 * Reads the CT_ErrDir element: the error bar direction from its "val"
	 * attribute.
	 */
	public String value;

	@Override
	public void readAttributes(Attributes attributes) {
		String str=attributes.getValue("", "val");
		// There is no default: a missing val makes new String throw.
		value=new String(str);
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_ErrDir' sholdn't have child element '"
						+ localName + "'!");
	}

}
