/*
 * Adds value / 100000 to blue; -100000 drives any blue to zero after clamping.
 */
package com.lanrobex.office.color.filter;

/**
 * Adds to the blue component.
 */
public class BlueOffsetColorFilter extends RgbColorFilter {

	public BlueOffsetColorFilter(int value) {
		super(value);
	}

	@Override
	protected void adjust(float[] rgba) {
		rgba[BLUE] += fraction();
	}
}
