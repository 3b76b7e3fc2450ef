package com.lanrobex.office.powerpoint.property;

import com.google.common.collect.ImmutableList;
import com.lanrobex.office.color.ColorTransform;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;

/**
 * A color referring to a theme color slot, resolved through a
 * {@link ColorResolver}. It matches a {@link ColorPlaceholder} only when its
 * slot is {@code StyleColor}.
 */
class StyleColorRef extends BaseColor {

	/**
	 * Matches another reference to the same slot, or a ColorPlaceholder when the slot is
	 * StyleColor.
	 */
	private static final long serialVersionUID = 1L;
	ThemeColorSlot styleColor;

	public StyleColorRef(ThemeColorSlot styleColor) {
		this.styleColor = styleColor;
	}

	public StyleColorRef(ThemeColorSlot styleColor, ImmutableList<ColorTransform> transforms) {
		super(transforms);
		this.styleColor = styleColor;
	}

	@Override
	public boolean matches(PropertyValue<?> value) {
		if (StyleColorRef.class.isInstance(value)) {
			return this.styleColor == ((StyleColorRef) value).styleColor;
		} else if (ColorPlaceholder.class.isInstance(value)) {
			return this.styleColor == ThemeColorSlot.StyleColor;
		} else {
			return false;
		}
	}


	@Override
	protected int resolveBase(ColorResolver ctx) {
		// The resolved color's own transforms are applied first, and this color's transforms are
		// applied afterwards.
		return ctx.resolve(styleColor).applyTransforms(ctx);
	}

	@Override
	public String toString() {
		return "Color(" + styleColor + ")";
	}
}
