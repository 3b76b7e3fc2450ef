package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Node for the group's fill ("grpFill"); it has no content.
 */
public class GroupFill extends ElementNode {
	private static final long serialVersionUID = 1L;

	@Override
	public ElementNode createChild(String tagName) {
		// The element must be empty: any child at all stops the parse with a RuntimeException.
		throw new RuntimeException("Element 'GroupFill' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}
}
