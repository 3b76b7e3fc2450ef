/*
 * Reads a width/height extent. cx and cy are parsed as longs from the attributes with no namespace
 * and stay 0 when absent. Any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * A size in EMUs (ext, chExt).
 */
public class Size2D extends ElementNode {

	public long cx;
	public long cy;

	@Override
	public void readAttributes(Attributes atts) {
		String valAtt;
		valAtt = atts.getValue("", "cx");
		// For example cx="914400" gives 914400, while a non-integer throws NumberFormatException.
		if (valAtt != null) {
			this.cx = Long.parseLong(valAtt);
		}
		valAtt = atts.getValue("", "cy");
		if (valAtt != null) {
			this.cy = Long.parseLong(valAtt);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_PositiveSize2D' sholdn't have child element '" + name + "'!");
	}

}
