/*
 * Reads an x/y position. Each coordinate is parsed as a long from the attribute with no namespace
 * and stays 0 when absent. Any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * A position in EMUs (off, chOff).
 */
public class Point2D extends ElementNode {

	public long x;
	public long y;

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("", "x");
		if (valAtt != null) {
			// For example x="-12700" gives -12700, while a non-integer throws
			// NumberFormatException.
			this.x = Long.parseLong(valAtt);
		}
		valAtt = atts.getValue("", "y");
		if (valAtt != null) {
			this.y = Long.parseLong(valAtt);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_Point2D' sholdn't have child element '" + name + "'!");
	}

}
