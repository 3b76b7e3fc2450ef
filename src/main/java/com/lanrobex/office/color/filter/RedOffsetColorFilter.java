/*
 * Adds value / 100000 to red; negative values darken it, clamped at zero.
 */
package com.lanrobex.office.color.filter;

/**
 * Adds to the red component.
 */
public class RedOffsetColorFilter extends RgbColorFilter {

	public RedOffsetColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] rgba) {
		rgba[RED] += fraction();
	}
}
