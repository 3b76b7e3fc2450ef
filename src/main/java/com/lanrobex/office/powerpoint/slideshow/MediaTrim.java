/*
 * Holds the start and end trim points as strings that default to "0"; each attribute overwrites
 * its field only when present.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class MediaTrim extends ElementNode {
	/** Start Time of Media File. Default is "0". */
	public String start = "0";
	/** End Time of Media File. Default is "0". */
	public String end = "0";

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_MediaTrim' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String st= attrs.getValue("", "st");
		if (st != null) {
			// The start attribute is named st; both values stay as unparsed text, so nothing here
			// compares start with end.
			start = new String(st);
		}
		st= attrs.getValue("", "end");
		if (st != null) {
			end = new String(st);
		}
		
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
