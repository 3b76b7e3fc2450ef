/*
 * Builds LockedGroupShape instances through the inherited GroupShapeBuilder steps. It changes only
 * which object createGroupShape returns and lets placeholder children through addChild.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;

public class LockedGroupShapeBuilder extends GroupShapeBuilder {
	
	public LockedGroupShapeBuilder(PrefixedId id, String name) {
		super(id, name);
	}
	
	/**
	 * buildGroupShape casts the result to GroupShape, so returning this subtype keeps the whole
	 * build chain working.
	 */
	@Override
	protected GroupShape createGroupShape(PPTContext context, PrefixedId id, String name) {
		return createLockedGroupShape(context, id, name);
	}

	// placeholder children are accepted here
	@Override
	protected void rejectPlaceholderChild() {}
	
	protected LockedGroupShape createLockedGroupShape(PPTContext context, PrefixedId id, String name) {
		return new LockedGroupShape(context, id, name);
	}
}
