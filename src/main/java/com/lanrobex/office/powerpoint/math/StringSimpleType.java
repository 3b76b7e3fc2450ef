/*
 * Models a leaf node checked as ST_String that stores nothing: it ignores attributes and rejects
 * every child with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class StringSimpleType extends ElementNode {
	@Override
	public ElementNode findChild(String nsUri, String localName) {
		throw new RuntimeException("Element 'ST_String' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// do nothing
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}
}
