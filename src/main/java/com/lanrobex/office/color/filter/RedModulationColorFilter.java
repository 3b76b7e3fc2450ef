/*
 * Multiplies red by value / 100000; 50000 halves a red of 200 to 100.
 */
package com.lanrobex.office.color.filter;

/**
 * Scales the red component.
 */
public class RedModulationColorFilter extends RgbColorFilter {

	public RedModulationColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] rgba) {
		rgba[RED] *= fraction();
	}
}
