package com.lanrobex.office.color.filter;

/**
 * Turns the hue by an angle.
 */
public class HueOffsetColorFilter extends HslColorFilter {

	public HueOffsetColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] hsl) {
		// -1800000 turns back 30°; a negative result wraps, so -10° becomes 350°.
		hsl[0] += degrees();
	}
}
