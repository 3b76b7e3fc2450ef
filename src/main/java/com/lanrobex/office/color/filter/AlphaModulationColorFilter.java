/*
 * Multiplies alpha by value / 100000; 50000 turns an opaque colour's alpha of 255 into 128.
 */
package com.lanrobex.office.color.filter;

/**
 * Scales the alpha component.
 */
public class AlphaModulationColorFilter extends RgbColorFilter {

	public AlphaModulationColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] rgba) {
		rgba[ALPHA] *= fraction();
	}
}
