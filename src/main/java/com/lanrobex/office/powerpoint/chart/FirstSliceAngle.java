/*
 * Reads a whole-number angle from the val attribute and keeps 0 when it is absent; the element
 * allows no children.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class FirstSliceAngle extends ElementNode{

	public long value=0;
	
	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_FirstSliceAng' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String str=attributes.getValue("", "val");
		// A non-numeric val throws NumberFormatException from Long.parseLong.
		if(str!=null)
			value=Long.parseLong(str);
	}

}
