/*
 * Models the leaf element checked as CT_Shp in the Office math namespace and keeps the string from
 * its val attribute.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Shape extends ElementNode {
	public String value;

	@Override
	public ElementNode findChild(String nsUri, String localName) {
		throw new RuntimeException("Element 'CT_Shp' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String  val = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		// val is required here: with no such attribute, new String(null) throws
		// NullPointerException.
		value = new String(val);
	}

	@Override
	public ElementNode createChild(String name) {
		return findChild(null, name);
	}
}
