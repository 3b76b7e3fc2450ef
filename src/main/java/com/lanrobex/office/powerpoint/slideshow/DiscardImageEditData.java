/*
 * Parses the val attribute of a childless element into a boolean; every child request throws.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class DiscardImageEditData extends ElementNode {
	/** Discard Image Editing Data. */
	public boolean value;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_DiscardImageEditData' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String st= attrs.getValue("", "val");
		// There is no null check, but a missing val reaches Boolean.parseBoolean(null), which
		// returns false; "1" or any casing of "true" give true.
		value = Boolean.parseBoolean(st) || "1".equals(st);
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
