/*
 * Replaces red with value / 100000, so 0 removes red entirely.
 */
package com.lanrobex.office.color.filter;

/**
 * Sets the red component.
 */
public class RedColorFilter extends RgbColorFilter {

	public RedColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] rgba) {
		rgba[RED] = fraction();
	}
}
