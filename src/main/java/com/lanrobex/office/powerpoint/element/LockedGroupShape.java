/*
 * A GroupShape subtype with no extra state or behaviour; LockedGroupShapeBuilder creates it.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;

public class LockedGroupShape extends GroupShape {
	
	protected LockedGroupShape(PPTContext context, PrefixedId id, String name) {
		super(context, id, name);
	}
}
