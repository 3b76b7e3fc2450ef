/*
 * Replaces blue with value / 100000, so 100000 gives full blue, 255.
 */
package com.lanrobex.office.color.filter;

/**
 * Sets the blue component.
 */
public class BlueColorFilter extends RgbColorFilter {

	public BlueColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] rgba) {
		rgba[BLUE] = fraction();
	}
}
