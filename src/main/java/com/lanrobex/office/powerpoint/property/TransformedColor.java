/*
 * Color that layers a second transform list over another color: resolveBase runs the wrapped
 * color's full pipeline, and BaseColor.applyTransforms then applies this object's list.
 */
package com.lanrobex.office.powerpoint.property;

import com.google.common.collect.ImmutableList;
import com.lanrobex.office.color.ColorTransform;
import com.lanrobex.office.powerpoint.support.ColorResolver;

class TransformedColor extends BaseColor {

	private static final long serialVersionUID = -2383942523418147778L;
	private BaseColor base;

	public TransformedColor(BaseColor base) {
		this.base = base;
	}

	public TransformedColor(BaseColor base, ImmutableList<ColorTransform> transforms) {
		super(transforms);
		this.base = base;
	}

	/**
	 * Only the wrapped colors are compared, through their own matches, so both transform lists are
	 * ignored.
	 */
	@Override
	public boolean matches(PropertyValue<?> value) {
		if (TransformedColor.class.isInstance(value)) {
			return base.matches(((TransformedColor) value).base);
		} else {
			return false;
		}
	}

	@Override
	protected int resolveBase(ColorResolver ctx) {
		return base.applyTransforms(ctx);
	}

}
