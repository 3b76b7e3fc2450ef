/*
 * Replaces green with value / 100000; values above 100000 clamp to 255.
 */
package com.lanrobex.office.color.filter;

/**
 * Sets the green component.
 */
public class GreenColorFilter extends RgbColorFilter {

	public GreenColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] rgba) {
		rgba[GREEN] = fraction();
	}
}
