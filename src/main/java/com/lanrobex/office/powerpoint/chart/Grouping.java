/*
 * Reads the grouping name from the val attribute and keeps "standard" when it is absent; children
 * are rejected.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Grouping extends ElementNode {

	public String value="standard";
	
	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_Grouping' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String str=attributes.getValue("", "val");
		// The string is copied as given; nothing here limits it to a known set of names.
		if(str!=null)
			value=new String(str);
	}

}
