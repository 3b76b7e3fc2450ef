package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class ErrBarType extends ElementNode{
	/*
	 * Reads the CT_ErrBarType element: the error bar type, "both" when the
	 * "val" attribute is missing.
	 */

	public String value="both";
	@Override
	public void readAttributes(Attributes attributes) {
		// A missing val keeps the default "both".
		String str=attributes.getValue("", "val");
		if(str!=null)
			value=new String(str);
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_ErrBarType' sholdn't have child element '"
						+ localName + "'!");
	}

}
