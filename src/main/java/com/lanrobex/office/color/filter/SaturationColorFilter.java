/*
 * Replaces saturation with value / 100000; 0 leaves a grey of the same luminance.
 */
package com.lanrobex.office.color.filter;

/**
 * Sets the saturation.
 */
public class SaturationColorFilter extends HslColorFilter {

	public SaturationColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] hsl) {
		hsl[1] = fraction();
	}
}
