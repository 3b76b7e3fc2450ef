/*
 * Parser node for a colour transform without a value; all it keeps is the type passed to the
 * constructor, since readAttributes ignores every attribute.
 */
package com.lanrobex.office.powerpoint.xml.parse.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.model.attribute.AngleUnit;

import org.xml.sax.Attributes;

/**
 * Colour transform element without a value; type names the transform.
 */
public class GrayElement extends ElementNode {
	private static final long serialVersionUID = 1L;

	public AngleUnit type;

	public GrayElement(AngleUnit type) {
		this.type = type;
	}

	@Override
	public ElementNode createChild(String tagName) {
		// Children are not allowed: any tag throws a RuntimeException.
		throw new RuntimeException("Element 'CT_GrayscaleTransform' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {

	}
}
