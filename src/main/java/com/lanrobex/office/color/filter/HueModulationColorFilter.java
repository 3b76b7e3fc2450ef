/*
 * Multiplies the hue by value / 100000; transform then wraps the result into 0..360.
 */
package com.lanrobex.office.color.filter;

/**
 * Scales the hue.
 */
public class HueModulationColorFilter extends HslColorFilter {

	public HueModulationColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] hsl) {
		hsl[0] *= fraction();
	}
}
