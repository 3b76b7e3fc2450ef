/*
 * Holds an element's unsigned byte text. Attributes are ignored, and any child element throws.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class UnsignedByteType extends ElementNode implements ElementHandler {

	/**
	 * A short is used because 255 exceeds the byte maximum of 127.
	 */
	public short value;

	@Override
	public void setText(String text) {
		// Text outside the short range, such as "40000", throws NumberFormatException.
		value = Short.parseShort(text);
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'unsignedByteType' sholdn't have child element '" + uri + "'!");
	}
	
}
