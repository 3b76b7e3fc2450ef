/*
 * Holds an element's text as a signed byte. Attributes are ignored, and any child element throws.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class ByteType extends ElementNode implements ElementHandler {

	public byte value;

	@Override
	public void setText(String text) {
		// Accepts -128 to 127, so "128" or text with surrounding spaces throws
		// NumberFormatException, and each call replaces the earlier value.
		value = Byte.parseByte(text);
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'byteType' sholdn't have child element '" + uri + "'!");
	}
	
}
