/*
 * Reads one trace point's type and its x and y coordinates from attributes; the element accepts no
 * children.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class LaserTracePoint extends ElementNode {
	/** Laser Trace Point Type. */
	public String type;
	/** Laser Trace Point X Coordinate. */
	public long pointX;
	/** Laser Trace Point Y Coordinate. */
	public long pointY;

	@Override
	public ElementNode findChild(String nspu, String localName) {
		throw new RuntimeException("Element 'CT_LaserTracePoint' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) {
		// All three attributes are required: a missing t makes new String throw
		// NullPointerException, and a missing or non-numeric x or y makes Long.parseLong throw
		// NumberFormatException.
		String st= attrs.getValue("", "t");
		type = new String(st);
		pointX = Long.parseLong(attrs.getValue("", "x"));
		pointY = Long.parseLong(attrs.getValue("", "y"));
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
