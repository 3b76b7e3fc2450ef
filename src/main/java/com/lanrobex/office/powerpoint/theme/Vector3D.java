/*
 * Reads three required long attributes, 'dx', 'dy' and 'dz', of an element with no children.
 */
package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

public class Vector3D extends ElementNode{

	public long deltaX;
	public long deltaY;
	public long deltaZ;

	@Override
	public ElementNode createChild(String tagName) {
		throw new RuntimeException("Element 'CT_Vector3D' sholdn't have child element '" + tagName + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// All three are required. A missing one reaches Long.parseLong as null and throws
		// NumberFormatException, leaving any earlier field already set.
		deltaX = Long.parseLong(attributes.getValue("dx"));
		deltaY = Long.parseLong(attributes.getValue("dy"));
		deltaZ = Long.parseLong(attributes.getValue("dz"));
	}

}
