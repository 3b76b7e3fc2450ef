/*
 * Adds nothing to BlipFillShapeBuilder; every with-method, check and build step is inherited
 * unchanged.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.drawing.PrefixedId;

public class PictureShapeBuilder extends BlipFillShapeBuilder {
	
	public PictureShapeBuilder(PrefixedId id, String name) {
		super(id, name);
	}

	
}
