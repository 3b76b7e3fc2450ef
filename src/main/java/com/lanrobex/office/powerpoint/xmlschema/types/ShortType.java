/*
 * Holds an element's text as a signed short. Attributes are ignored, and any child element throws.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class ShortType extends ElementNode implements ElementHandler {

	public short value;

	@Override
	public void setText(String text) {
		// Accepts -32768 to 32767, so "32768" throws NumberFormatException, and each call replaces
		// the value.
		value = Short.parseShort(text);
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'shortType' sholdn't have child element '" + uri + "'!");
	}
	
}
