package com.lanrobex.office.color.filter;

/**
 * Shade: darkens by keeping the given fraction of the luminance.
 */
public class ShadeColorFilter extends HslColorFilter {

	public ShadeColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] hsl) {
		// Lightness is multiplied by fraction(), so a fraction of 0.5 turns lightness 0.8 into
		// 0.4.
		hsl[2] = hsl[2] * fraction();
	}
}
