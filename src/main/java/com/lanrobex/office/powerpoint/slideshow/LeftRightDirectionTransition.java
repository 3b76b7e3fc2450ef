/*
 * Stores a transition's direction string from the dir attribute; no children are accepted.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class LeftRightDirectionTransition extends ElementNode {
	/** Left Right Transition Direction. */
	public String direction;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_LeftRightDirectionTransition' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String st= attrs.getValue("", "dir");
		if (st != null) {
			// direction has no initial value, so it stays null when dir is absent; otherwise a
			// copy of the text is kept.
			direction = new String(st);
		}
		
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
