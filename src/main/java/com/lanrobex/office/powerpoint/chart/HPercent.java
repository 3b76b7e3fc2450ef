/*
 * Reads a percentage from val as a long, 100 when it is absent; any child element throws.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class HPercent extends ElementNode {
	public long percent=100;
	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_HPercent' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String str=attributes.getValue("", "val");
		// Only a missing attribute keeps 100; a value such as "50" replaces it, and a non-numeric
		// one throws NumberFormatException.
		if(str!=null)
			percent=Long.parseLong(str);
	}

}
