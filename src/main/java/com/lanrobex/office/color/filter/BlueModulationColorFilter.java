/*
 * Multiplies blue by value / 100000; 200000 doubles a blue of 100 to 200.
 */
package com.lanrobex.office.color.filter;

/**
 * Scales the blue component.
 */
public class BlueModulationColorFilter extends RgbColorFilter {

	public BlueModulationColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] rgba) {
		rgba[BLUE] *= fraction();
	}
}
