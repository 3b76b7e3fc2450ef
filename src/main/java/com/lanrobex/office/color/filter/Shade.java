package com.lanrobex.office.color.filter;

/**
 * Tint: moves the luminance toward white, keeping the given fraction of it.
 */
public class Shade extends HslColorFilter {

	public Shade(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] hsl) {
		// With 25000 and luminance 0.4: 0.4 × 0.25 + 0.75 = 0.85.
		hsl[2] = hsl[2] * fraction() + (1f - fraction());
	}
}
