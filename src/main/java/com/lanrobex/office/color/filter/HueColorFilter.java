/*
 * Replaces the hue with value / 60000 degrees; 7200000 gives 120 degrees.
 */
package com.lanrobex.office.color.filter;

/**
 * Sets the hue.
 */
public class HueColorFilter extends HslColorFilter {

	public HueColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] hsl) {
		hsl[0] = degrees();
	}
}
