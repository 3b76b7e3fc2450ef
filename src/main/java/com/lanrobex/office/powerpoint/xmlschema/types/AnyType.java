/*
 * Holds the text content of an element of open type. Attributes are ignored, and any child element
 * throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class AnyType extends ElementNode implements ElementHandler {
	
	public String value;

	@Override
	public void setText(String text) {
		// Text may arrive in several setText calls, so each chunk is appended; value stays null
		// until the first call, and "ab" followed by "cd" gives "abcd".
		value = (value == null) ? text : value + text;
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'anyType' sholdn't have child element '" + uri + "'!");
	}
	
}
