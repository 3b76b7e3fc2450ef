/*
 * Color whose base is read from a NamedColor entry through its getValue, without consulting the
 * ColorResolver.
 */
package com.lanrobex.office.powerpoint.property;

import com.google.common.collect.ImmutableList;
import com.lanrobex.office.color.ColorTransform;
import com.lanrobex.office.powerpoint.property.types.NamedColor;
import com.lanrobex.office.powerpoint.support.ColorResolver;

class SchemeSlotColor extends BaseColor {
	private static final long serialVersionUID = 1L;
	private NamedColor scheme;

	public SchemeSlotColor(NamedColor scheme) {
		this.scheme = scheme;
	}

	public SchemeSlotColor(NamedColor scheme, ImmutableList<ColorTransform> transforms) {
		super(transforms);
		this.scheme = scheme;
	}

	/**
	 * Compares the NamedColor entries by reference and ignores transform lists, so the same entry
	 * with different transforms still matches.
	 */
	@Override
	public boolean matches(PropertyValue<?> value) {
		return SchemeSlotColor.class.isInstance(value) && ((SchemeSlotColor) value).scheme == scheme;
	}

	@Override
	protected int resolveBase(ColorResolver ctx) {
		return scheme.getValue();
	}


}
