/*
 * Color value that records a com.lanrobex.office.powerpoint.SystemColor; that type is written out
 * in full because this class has the same simple name.
 */
package com.lanrobex.office.powerpoint.property;

import com.google.common.collect.ImmutableList;
import com.lanrobex.office.color.ColorTransform;
import com.lanrobex.office.powerpoint.support.ColorResolver;

class SystemColor extends BaseColor {
	private static final long serialVersionUID = 1L;
	private com.lanrobex.office.powerpoint.SystemColor systemColor;


	public SystemColor(com.lanrobex.office.powerpoint.SystemColor systemColor) {
		this.systemColor = systemColor;
	}

	public SystemColor(com.lanrobex.office.powerpoint.SystemColor systemColor, ImmutableList<ColorTransform> transforms) {
		super(transforms);
		this.systemColor = systemColor;
	}

	/**
	 * Compares the recorded system colors by reference and ignores transform lists.
	 */
	@Override
	public boolean matches(PropertyValue<?> value) {
		if (SystemColor.class.isInstance(value)) {
			SystemColor other = (SystemColor) value;
			return this.systemColor == other.systemColor;
		} else {
			return false;
		}
	}


	/**
	 * The recorded system color is not read here. The base is TRANSPARENT's result, which is 0
	 * because that constant has no transforms, and BaseColor.applyTransforms then runs this
	 * object's own list on it.
	 */
	@Override
	protected int resolveBase(ColorResolver ctx) {
		return TRANSPARENT.applyTransforms(ctx);
	}

	@Override
	public String toString() {
		return "SysColor(" + systemColor + ")";
	}
}
