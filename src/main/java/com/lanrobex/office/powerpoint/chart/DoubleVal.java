package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class DoubleVal extends ElementNode{

	/*
	 * Reads the CT_Double element: a floating point number from its "val"
	 * attribute.
	 */	
	public double value;

	@Override
	public void readAttributes(Attributes attributes) {
		// There is no default: a missing val or a value that is not a number makes parsing throw.
		value=Double.parseDouble(attributes.getValue("", "val"));
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_Double' sholdn't have child element '"
						+ localName + "'!");
	}
}
