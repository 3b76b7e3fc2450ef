/*
 * A BlipFillShape subtype that adds nothing; its constructor passes the id, name and picture fill
 * straight through.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.LineStyle;

public class PictureShape extends BlipFillShape {
	

	protected PictureShape(PPTContext context, PrefixedId id, String name, LineStyle blip) {
		super(context, id, name, blip);
	}

}
