/*
 * Holds an element's text as a byte array. Attributes are ignored, and any child element throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Base64BinaryType extends ElementNode implements ElementHandler {

	public byte[] value;

	@Override
	public void setText(String text) {
		// String.getBytes uses the platform default charset, and each call replaces the earlier
		// value instead of adding to it.
		value = text.getBytes();
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'base64BinaryType' sholdn't have child element '" + uri + "'!");
	}
	
}
