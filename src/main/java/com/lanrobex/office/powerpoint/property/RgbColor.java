/*
 * Color whose base is a fixed packed int, which resolveBase returns as is before any transforms
 * run.
 */
package com.lanrobex.office.powerpoint.property;

import com.google.common.collect.ImmutableList;
import com.lanrobex.office.color.ColorTransform;
import com.lanrobex.office.powerpoint.support.ColorResolver;

public class RgbColor extends BaseColor {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds all four bytes, alpha included, as getArgb exposes.
	 */
	private int rgb;

	public RgbColor(int rgb) {
		super();
		this.rgb = rgb;
	}

	public RgbColor(int rgb, ImmutableList<ColorTransform> transforms) {
		super(transforms);
		this.rgb = rgb;
	}

	public int getArgb() {
		return rgb;
	}

	/**
	 * Only the ints are compared, so two colors with equal ints but different transform lists
	 * still match.
	 */
	@Override
	public boolean matches(PropertyValue<?> value) {
		if (RgbColor.class.isInstance(value)) {
			RgbColor other = (RgbColor) value;
			return this.rgb == other.rgb;
		} else {
			return false;
		}
	}
	
	@Override
	protected int resolveBase(ColorResolver ctx) {
		return rgb;
	}

	/**
	 * Integer.toHexString drops leading zeros, so TRANSPARENT prints as ( 0x0 ).
	 */
	@Override
	public String toString() {
		return "( 0x" + Integer.toHexString(rgb) + " )";
	}
}
