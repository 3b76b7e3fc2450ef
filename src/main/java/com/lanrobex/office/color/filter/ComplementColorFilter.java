package com.lanrobex.office.color.filter;

/**
 * Turns the hue half way round the colour wheel.
 */
public class ComplementColorFilter extends HslColorFilter {

	public ComplementColorFilter() {
		super(0);
	}

	@Override
	protected void adjust(float[] hsl) {
		// Hue may pass 360; the base class wraps it, so 270 becomes 90.
		hsl[0] += 180f;
	}
}
