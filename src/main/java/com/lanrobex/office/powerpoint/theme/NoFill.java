/*
 * Marks an empty no-fill element. readAttributes ignores every attribute, and createChild throws a
 * RuntimeException for any child, so a no-fill element with content stops the parse.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * Node for no fill ("noFill"); it has no content.
 */
public class NoFill extends ElementNode {
	private static final long serialVersionUID = 1L;

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'NoFill' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}
}
