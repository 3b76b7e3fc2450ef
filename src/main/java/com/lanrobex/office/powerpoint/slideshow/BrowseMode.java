/*
 * Holds the showStatus flag read from a childless element's attributes; readAttributes fills it,
 * and both child hooks reject any child by throwing RuntimeException.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class BrowseMode extends ElementNode {
	/** Default is true. */
	public boolean showStatus = true;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_BrowseMode' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String st= attrs.getValue("", "showStatus");
		if (st != null) {
			// The flag changes only when the attribute is present, so a missing showStatus keeps
			// true; "1" or any casing of "true" give true, e.g. "0" gives false.
			showStatus = Boolean.parseBoolean(st) || "1".equals(st);
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
