/*
 * Records a seek event's onset time, object id and target seek time, all read from attributes; it
 * accepts no children.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class MediaSeekEventRecord extends ElementNode {
	/** Animation Onset Time. */
	public String time;
	/** Trigger Onset Point. */
	public long objectId;
	/** Seek Time. */
	public String seek;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_MediaSeekEventRecord' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		// All three attributes are required and are read in the order time, objId, seek; the first
		// missing one throws, NullPointerException for the strings and NumberFormatException for
		// objId.
		String st= attrs.getValue("", "time");
		time = new String(st);
		objectId = Long.parseLong(attrs.getValue("", "objId"));
		st= attrs.getValue("", "seek");
		seek = new String(st);
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
