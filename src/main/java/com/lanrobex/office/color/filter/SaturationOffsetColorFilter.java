/*
 * Adds value / 100000 to saturation; HslColorFilter.transform clamps the sum to 0..1.
 */
package com.lanrobex.office.color.filter;

/**
 * Adds to the saturation.
 */
public class SaturationOffsetColorFilter extends HslColorFilter {

	public SaturationOffsetColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] hsl) {
		hsl[1] += fraction();
	}
}
