/*
 * Adds value / 100000 to green; 10000 lifts a green of 0 to 26 after rounding.
 */
package com.lanrobex.office.color.filter;

/**
 * Adds to the green component.
 */
public class GreenOffsetColorFilter extends RgbColorFilter {

	public GreenOffsetColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] rgba) {
		rgba[GREEN] += fraction();
	}
}
