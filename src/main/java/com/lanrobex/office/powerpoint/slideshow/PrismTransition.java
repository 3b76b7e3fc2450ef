package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Node for the prism transition. The default direction is "l" and both flags default to false.
 */
public class PrismTransition extends ElementNode {
	/** Direction for Prism Transition. Default is "l". */
	public String direction = "l";
	/** Content of Shapes in Prism Transition. Default is false. */
	public boolean content = false;
	/** Indicates whether the Prism Transition is inverted. Default is false. */
	public boolean inverted = false;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_PrismTransition' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String st= attrs.getValue("", "dir");
		if (st != null) {
			direction = new String(st);
		}
		st= attrs.getValue("", "isContent");
		if (st != null) {
			// Each flag accepts "true", in any case, or "1" as true, and any other present value
			// gives false. An absent attribute keeps false.
			content = Boolean.parseBoolean(st) || "1".equals(st);
		}
		st= attrs.getValue("", "isInverted");
		if (st != null) {
			inverted = Boolean.parseBoolean(st) || "1".equals(st);
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
