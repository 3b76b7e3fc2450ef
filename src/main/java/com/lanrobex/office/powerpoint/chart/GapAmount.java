/*
 * Reads a gap amount from the val attribute as a long and defaults to 150 when it is absent; any
 * child throws.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class GapAmount extends ElementNode{
	public long value=150;
	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_GapAmount' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String str=attributes.getValue("", "val");
		// Only a missing attribute keeps 150; a value such as "abc" fails in Long.parseLong.
		if(str!=null)
			value=Long.parseLong(str);
	}
}
