package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class DLblPos extends ElementNode {
	/*
	 * Reads the CT_DLblPos element: the data label position from its "val"
	 * attribute.
	 */
	public String position;
	@Override
	public void readAttributes(Attributes attributes) {
		// The val attribute is read without a namespace.
		String content = attributes.getValue("", "val");
		// A missing val makes new String throw, so val is required here.
		position = new String(content);
	}
	@Override
	public ElementNode createChild(String localName) {
		// This element takes no children.
		throw new RuntimeException(
					"Element 'CT_DLblPos' sholdn't have child element '"
							+ localName + "'!");
	}
}
