/*
 * Holds the 'rad' attribute of an element that takes no children, so any child tag throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class AlphaOutsetEffect extends ElementNode{

	/**
	 * Stays 0 when 'rad' is absent. A non-numeric value makes Long.parseLong throw
	 * NumberFormatException.
	 */
	public long radius = 0;
	
	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_AlphaOutsetEffect' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String rad = attributes.getValue("rad");
		if (rad != null) {
			radius = Long.parseLong(rad);
		}
	}

}
