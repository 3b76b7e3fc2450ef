/*
 * Multiplies green by value / 100000; 50000 halves a green of 200 to 100.
 */
package com.lanrobex.office.color.filter;

/**
 * Scales the green component.
 */
public class GreenModulationColorFilter extends RgbColorFilter {

	public GreenModulationColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] rgba) {
		rgba[GREEN] *= fraction();
	}
}
