/*
 * Multiplies luminance by value / 100000; 75000 turns a luminance of 0.8 into 0.6.
 */
package com.lanrobex.office.color.filter;

/**
 * Scales the luminance.
 */
public class LuminanceModulationColorFilter extends HslColorFilter {

	public LuminanceModulationColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] hsl) {
		hsl[2] *= fraction();
	}
}
