/*
 * Records one media event's onset time and object id; ShowEventRecordList uses this class for
 * play, stop, pause and resume events alike.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class MediaPlaybackEventRecord extends ElementNode {
	/** Animation Onset Time. */
	public String time;
	/** Trigger Onset Point. */
	public long objectId;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_MediaPlaybackEventRecord' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String st= attrs.getValue("", "time");
		// Both attributes are required: a missing time makes new String throw
		// NullPointerException, and a missing or non-numeric objId throws NumberFormatException.
		time = new String(st);
		objectId = Long.parseLong(attrs.getValue("", "objId"));
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
