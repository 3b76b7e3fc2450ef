/*
 * Collects bookmarks: every bmk child in the PowerPoint 2010 main namespace becomes a new
 * MediaBookmark, which is appended to bookmarks and returned for filling. Other children throw,
 * and no attributes are read.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class MediaBookmarkList extends ElementNode {
	/** Bookmark. */
	public List bookmarks = new ArrayList();

	@Override
	public ElementNode findChild(String nspu, String localName) {
		ElementNode child;
		if ("bmk".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			MediaBookmark bookmark;
			bookmark = new MediaBookmark();
			// Order follows the document, e.g. three bmk children give a list of size three in the
			// same order.
			this.bookmarks.add(bookmark);
			child = bookmark;
		} else {
			throw new RuntimeException("Element 'CT_MediaBookmarkList' sholdn't have child element '" + localName + "'!");
		}
		return child;
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
