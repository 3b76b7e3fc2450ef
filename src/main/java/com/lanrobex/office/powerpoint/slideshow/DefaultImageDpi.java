/*
 * Reads one required val attribute into dpi as a long; the element allows no children, so both
 * child hooks always throw.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class DefaultImageDpi extends ElementNode {
	/** Default Image Resolution in Dots per Inch. */
	public long dpi;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_DefaultImageDpi' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		// A missing or non-numeric val makes Long.parseLong throw NumberFormatException; e.g.
		// "220" gives 220.
		dpi = Long.parseLong(attrs.getValue("", "val"));
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
