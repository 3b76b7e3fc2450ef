package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;

/**
 * A color placeholder that cannot be resolved itself. It matches itself and
 * style color references to the {@code StyleColor} slot.
 */
class ColorPlaceholder extends BaseColor {
	/**
	 * The private constructor means instances can be created only inside this class.
	 */
	private static final long serialVersionUID = 1L;

	private ColorPlaceholder() {
		super();
	}

	@Override
	public boolean matches(PropertyValue<?> value) {
		if (ColorPlaceholder.class.isInstance(value)) {
			return true;
		} else if (StyleColorRef.class.isInstance(value)) {
			return ((StyleColorRef) value).styleColor == ThemeColorSlot.StyleColor;
		} else {
			return false;
		}
	}

	@Override
	protected int resolveBase(ColorResolver ctx) {
		// A placeholder only takes part in matching; resolving it, as through toRgb, throws.
		throw new java.lang.UnsupportedOperationException();
	}

}
