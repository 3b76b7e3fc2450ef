/*
 * Adds value / 100000 to luminance; HslColorFilter.transform clamps the sum to 0..1.
 */
package com.lanrobex.office.color.filter;

/**
 * Adds to the luminance.
 */
public class LuminanceOffsetColorFilter extends HslColorFilter {

	public LuminanceOffsetColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] hsl) {
		hsl[2] += fraction();
	}
}
