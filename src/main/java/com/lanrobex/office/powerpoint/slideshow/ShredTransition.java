/*
 * Holds a shred transition's pattern and direction, which start at "strip" and "in";
 * readAttributes overwrites each only when its attribute is present, and any child throws.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class ShredTransition extends ElementNode {
	/** Specification of Shredding Pattern for Transition. Default is "strip". */
	public String pattern = "strip";
	/** Transition Direction. Default is "in". */
	public String direction = "in";

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_ShredTransition' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String st= attrs.getValue("", "pattern");
		if (st != null) {
			// Strings are stored as given with no check against allowed values, so unknown text
			// passes through to callers.
			pattern = new String(st);
		}
		st= attrs.getValue("", "dir");
		if (st != null) {
			direction = new String(st);
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
