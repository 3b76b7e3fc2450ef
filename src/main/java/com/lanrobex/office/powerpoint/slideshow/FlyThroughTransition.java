package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Node for the fly-through transition. It has a direction and a bounce flag, each with a default.
 */
public class FlyThroughTransition extends ElementNode {
	/** Specification of Fly Through Transition Direction. Default is "in". */
	public String direction = "in";
	/** Specification of whether the Transition has a Bounce. Default is false. */
	public boolean hasBounce = false;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_FlyThroughTransition' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String st= attrs.getValue("", "dir");
		// An absent attribute leaves the default in place, direction "in" and no bounce. hasBounce
		// accepts "true" or "1" as true.
		if (st != null) {
			direction = new String(st);
		}
		st= attrs.getValue("", "hasBounce");
		if (st != null) {
			hasBounce = Boolean.parseBoolean(st) || "1".equals(st);
		}
		
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
