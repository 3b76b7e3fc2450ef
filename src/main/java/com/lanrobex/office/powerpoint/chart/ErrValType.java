package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class ErrValType extends ElementNode {
	/*
	 * Reads the CT_ErrValType element: the error bar value type,
	 * "fixedVal" when the "val" attribute is missing.
	 */
	public String value="fixedVal";

	@Override
	public void readAttributes(Attributes attributes) {
		// A missing val keeps the default "fixedVal".
		String str=attributes.getValue("", "val");
		if(str!=null)
			value=new String(str);
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_ErrValType' sholdn't have child element '"
						+ localName + "'!");
	}

}
