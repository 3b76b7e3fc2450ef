/*
 * Adds value / 100000 to alpha; RgbColorFilter.transform clamps the sum to 0..1.
 */
package com.lanrobex.office.color.filter;

/**
 * Adds to the alpha component.
 */
public class AlphaOffColorFilter extends RgbColorFilter {

	public AlphaOffColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] rgba) {
		rgba[ALPHA] += fraction();
	}
}
