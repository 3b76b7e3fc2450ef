/*
 * Reads the integer 'a' attribute of an element that takes no children; any child tag throws.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class AlphaReplaceEffect extends ElementNode {

	public int alpha;

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_AlphaReplaceEffect' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String a = attributes.getValue("a");
		// 'a' is required and alpha has no default: if it is absent, getValue returns null and
		// Integer.parseInt throws NumberFormatException.
		alpha = Integer.parseInt(a);
	}

}
