package com.lanrobex.office.drawing.escher.property;

import com.lanrobex.office.drawing.art.properties.OfficeArtProperty;

/**
 * A property whose whole value is the 32-bit number in the table.
 */
public class SimpleProperty extends OfficeArtProperty {

	public SimpleProperty(int id, int value) {
		// There is no complex data, so getComplexDataSize reports 0.
		super(id, value, null);
	}
}
