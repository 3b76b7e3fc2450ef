/*
 * Models a leaf node checked as ST_StringType that keeps one attribute string in value and rejects
 * every child.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class StringType extends ElementNode {
	/**
	 * Set only by readAttributes, and null until then.
	 */
	public String value;

	@Override
	public ElementNode findChild(String nsUri, String localName) {
		throw new RuntimeException("Element 'ST_StringType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String  val = attributes.getValue("", "");
		value = new String(val);			
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}
}
