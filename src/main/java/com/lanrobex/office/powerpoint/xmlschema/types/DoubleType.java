/*
 * Holds an element's text as a double. Attributes are ignored, and any child element throws.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class DoubleType extends ElementNode implements ElementHandler {

	public double value;

	@Override
	public void setText(String text) {
		// parseDouble trims surrounding whitespace and also accepts "NaN" and "Infinity"; other
		// malformed text throws NumberFormatException.
		value = Double.parseDouble(text);
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'doubleType' sholdn't have child element '" + uri + "'!");
	}
	
}
