/*
 * Holds an element's unsigned int text. Attributes are ignored, and any child element throws.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class UnsignedIntType extends ElementNode implements ElementHandler {

	/**
	 * A long is used because 4294967295 exceeds the int maximum of 2147483647.
	 */
	public long value;

	@Override
	public void setText(String text) {
		value = Long.parseLong(text);
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'unsignedIntType' sholdn't have child element '" + uri + "'!");
	}
	
}
