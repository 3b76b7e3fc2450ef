/*
 * Reads the optional integer 'hue' and 'amt' attributes of an element with no children; each stays
 * 0 when absent, and any child tag throws.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class TintEffect extends ElementNode{

	public int hue = 0;
	public int amount = 0;

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_TintEffect' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String h = attributes.getValue("hue");
		if (h != null) {
			hue = Integer.parseInt(h);
		}
		String amt = attributes.getValue("amt");
		if (amt != null) {
			// A value that is not an integer, or is beyond int range, makes Integer.parseInt throw
			// NumberFormatException.
			amount = Integer.parseInt(amt);
		}
	}

}
