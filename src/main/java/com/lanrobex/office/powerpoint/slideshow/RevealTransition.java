/*
 * Holds a reveal transition's through-black flag and direction, which default to false and "l";
 * each attribute replaces its default only when present.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class RevealTransition extends ElementNode {
	/** Specification of Transition Through Black. Default is false. */
	public boolean throughBlack = false;
	/** Specification of Reveal Transition Direction. Default is "l". */
	public String direction = "l";

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_RevealTransition' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String st= attrs.getValue("", "thruBlk");
		if (st != null) {
			// thruBlk counts "1" or any casing of "true" as true; "0" or any other text, e.g.
			// "yes", gives false.
			throughBlack = Boolean.parseBoolean(st) || "1".equals(st);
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
