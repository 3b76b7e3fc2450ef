/*
 * Replaces alpha with value / 100000; 50000 gives alpha 0.5, stored as 128.
 */
package com.lanrobex.office.color.filter;

/**
 * Sets the alpha component.
 */
public class AlphaColorFilter extends RgbColorFilter {

	public AlphaColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] rgba) {
		rgba[ALPHA] = fraction();
	}
}
