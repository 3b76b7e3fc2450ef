package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class DispBlanksAs extends ElementNode{
	/*
	 * Reads the CT_DispBlanksAs element: how blank cells are shown,
	 * "zero" when the "val" attribute is missing.
	 */
	
	public String value="zero";
	
	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_DispBlanksAs' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// A missing val keeps the default "zero".
		String str=attributes.getValue("", "val");
		if(str!=null)
			value=new String(str);
	}

}
