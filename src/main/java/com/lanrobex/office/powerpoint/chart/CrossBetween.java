/*
 * Holds the val attribute of a crossBetween element as a string, starting at "between" so that an
 * element without val keeps that value; the element accepts no children.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Reads whether the value axis crosses between categories or at them.
 */
public class CrossBetween extends ElementNode {

	public String value = "between";

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_CrossBetween' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String str = attributes.getValue("", "val");
		if (str != null)
			value = new String(str);
	}
}
