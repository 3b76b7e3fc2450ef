/*
 * Marks the close of a path figure; it reads no attributes and throws on any child tag.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * A path segment ("close") that closes the current figure.
 */
public class CloseSegment extends ElementNode {
	private static final long serialVersionUID = 1L;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_Path2DClose' sholdn't have child element '" + tagName + "'!");
	}
}
