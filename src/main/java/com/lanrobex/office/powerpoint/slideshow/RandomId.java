/*
 * Reads a required numeric val attribute into value; the element has no children.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class RandomId extends ElementNode {
	/** Random Map ID. */
	public long value;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_RandomId' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		// Long.parseLong accepts a leading sign, so e.g. "-5" gives -5, while a value beyond the
		// long range or a missing val throws NumberFormatException.
		value = Long.parseLong(attrs.getValue("", "val"));
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
