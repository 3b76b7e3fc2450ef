/*
 * Holds an element's text as a signed int. Attributes are ignored, and any child element throws.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class IntType extends ElementNode implements ElementHandler {

	public int value;

	@Override
	public void setText(String text) {
		// Text outside -2147483648 to 2147483647 throws NumberFormatException, as does text with
		// spaces; each call replaces the value.
		value = Integer.parseInt(text);
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'intType' sholdn't have child element '" + uri + "'!");
	}
	
}
