/*
 * Holds an element's text as a string. Attributes are ignored, and any child element throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class StringType extends ElementNode implements ElementHandler {

	public String value;

	@Override
	public void setText(String text) {
		// Chunks from repeated calls are joined, so "ab" then "cd" gives "abcd"; value stays null
		// until the first call.
		value = value == null ? text : value + text;
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'stringType' sholdn't have child element '" + uri + "'!");
	}
	
}
