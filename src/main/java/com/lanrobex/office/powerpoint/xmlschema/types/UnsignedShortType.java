/*
 * Holds an element's unsigned short text. Attributes are ignored, and any child element throws.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class UnsignedShortType extends ElementNode implements ElementHandler {

	/**
	 * An int is used because 65535 exceeds the short maximum of 32767.
	 */
	public int value;

	@Override
	public void setText(String text) {
		value = Integer.parseInt(text);
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'unsignedShortType' sholdn't have child element '" + uri + "'!");
	}
	
}
