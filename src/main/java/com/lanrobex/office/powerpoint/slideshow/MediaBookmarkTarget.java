/*
 * Reads the target shape id and the bookmark name of a childless element.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class MediaBookmarkTarget extends ElementNode {
	/** Bookmark Target Shape ID. */
	public long shapeId;
	/** Bookmark Name. */
	public String bookmarkName;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_MediaBookmarkTarget' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		// Both attributes are required: a missing spid makes Long.parseLong throw
		// NumberFormatException, and a missing bmkName makes new String throw
		// NullPointerException. spid is read first, so its failure is the one raised when both are
		// missing.
		shapeId = Long.parseLong(attrs.getValue("", "spid"));
		String st= attrs.getValue("", "bmkName");
		bookmarkName = new String(st);
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
