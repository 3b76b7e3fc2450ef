/*
 * Holds one bookmark's name and time, read from the attributes of a childless element.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class MediaBookmark extends ElementNode {
	/** Bookmark Name. */
	public String name;
	/** Bookmark Time. */
	public String time;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_MediaBookmark' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String st= attrs.getValue("", "name");
		if (st != null) {
			// Both fields are optional: each is copied only when present and otherwise stays null;
			// time is kept as text, not parsed.
			name = new String(st);
		}
		st= attrs.getValue("", "time");
		if (st != null) {
			time = new String(st);
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
