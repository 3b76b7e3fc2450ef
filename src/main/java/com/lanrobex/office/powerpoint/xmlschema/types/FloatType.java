/*
 * Holds an element's text as a float. Attributes are ignored, and any child element throws.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class FloatType extends ElementNode implements ElementHandler {

	public float value;

	@Override
	public void setText(String text) {
		// parseFloat trims surrounding whitespace and rounds to float precision, so "0.1" is
		// stored as the nearest float value.
		value = Float.parseFloat(text);
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'floatType' sholdn't have child element '" + uri + "'!");
	}
	
}
