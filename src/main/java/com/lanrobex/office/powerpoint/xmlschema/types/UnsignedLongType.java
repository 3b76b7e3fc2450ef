/*
 * Holds an element's unsigned long text. Attributes are ignored, and any child element throws.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class UnsignedLongType extends ElementNode implements ElementHandler {

	/**
	 * A BigInteger is used because 18446744073709551615 exceeds the long maximum of
	 * 9223372036854775807.
	 */
	public BigInteger value;

	@Override
	public void setText(String text) {
		// Malformed text throws NumberFormatException.
		value = new BigInteger(text);
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'unsignedLongType' sholdn't have child element '" + uri + "'!");
	}
	
}
