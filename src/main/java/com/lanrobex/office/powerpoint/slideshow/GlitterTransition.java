/*
 * Holds the direction and pattern strings of a childless element, starting from "l" and "diamond";
 * readAttributes overwrites each only when its attribute is present.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class GlitterTransition extends ElementNode {
	/** Specification of Direction for Transition Movement. Default is "l". */
	public String direction = "l";
	/** Specification of Pattern. Default is "diamond". */
	public String pattern = "diamond";

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_GlitterTransition' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String st= attrs.getValue("", "dir");
		if (st != null) {
			// A copy of the attribute text is stored as given; no check against allowed values is
			// made here.
			direction = new String(st);
		}
		st= attrs.getValue("", "pattern");
		if (st != null) {
			pattern = new String(st);
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
