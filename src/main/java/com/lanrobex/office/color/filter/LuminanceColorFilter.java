/*
 * Replaces luminance with value / 100000; 0 turns any colour black.
 */
package com.lanrobex.office.color.filter;

/**
 * Sets the luminance.
 */
public class LuminanceColorFilter extends HslColorFilter {

	public LuminanceColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] hsl) {
		hsl[2] = fraction();
	}
}
