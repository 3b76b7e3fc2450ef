/*
 * Holds an element's text as a signed long. Attributes are ignored, and any child element throws.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class LongType extends ElementNode implements ElementHandler {

	public long value;

	@Override
	public void setText(String text) {
		// Text above 9223372036854775807 or with spaces throws NumberFormatException, and each
		// call replaces the value.
		value = Long.parseLong(text);
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'longType' sholdn't have child element '" + uri + "'!");
	}
	
}
