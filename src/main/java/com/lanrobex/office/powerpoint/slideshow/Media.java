/*
 * Models a media element. readAttributes takes the embedded and linked relationship ids from the
 * relationships namespace. findChild builds the trim, fade, bookmark list and extension list nodes
 * as their elements appear; each matched child is created fresh, stored in its field and returned
 * for the caller to fill. Unknown children throw RuntimeException, and createChild routes through
 * findChild with a null namespace.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chart.ExtensionList;

import org.xml.sax.Attributes;

public class Media extends ElementNode {
	/** Embedded Media File Relationship ID. */
	public String embedId;
	/** Linked Media File Relationship ID. */
	public String linkId;
	/** Trim Media Contents. */
	public MediaTrim trim;
	/** Specifies the audio fade effects applied to the audio file. */
	public MediaFade fade;
	/** Media Bookmarks Container. */
	public MediaBookmarkList bookmarks;
	/** Specifies the modeling application or mode specific extensions for the containing mode elements. */
	public ExtensionList extensionList;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		ElementNode child;
		// All four children, extLst included, are matched only in the PowerPoint 2010 main
		// namespace; a second element of the same name replaces the earlier node.
		if ("trim".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			this.trim = new MediaTrim();
			child = this.trim;
		} else if ("fade".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			this.fade = new MediaFade();
			child = this.fade;
		} else if ("bmkLst".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			this.bookmarks = new MediaBookmarkList();
			child = this.bookmarks;
		} else if ("extLst".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			this.extensionList = new ExtensionList();
			child = this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_Media' sholdn't have child element '" + localName + "'!");
		}
		return child;
	}

	@Override
	public void readAttributes(Attributes attrs) {
		// Both ids are looked up in the relationships namespace rather than with an empty URI, and
		// each stays null when absent, so an element may carry either id, both or neither.
		String st= attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
		if (st != null) {
			embedId = new String(st);
		}
		st= attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");
		if (st != null) {
			linkId = new String(st);
		}
		
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
