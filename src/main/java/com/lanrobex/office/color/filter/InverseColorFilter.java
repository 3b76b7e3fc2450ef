package com.lanrobex.office.color.filter;

/**
 * Inverts the red, green and blue components.
 */
public class InverseColorFilter extends RgbColorFilter {

	public InverseColorFilter() {
		super(0);
	}

	@Override
	protected void adjust(float[] rgba) {
		for (int i = RED; i <= BLUE; i++) {
			// Alpha stays; 0.2 becomes 0.8, so 51 becomes 204.
			rgba[i] = 1f - rgba[i];
		}
	}
}
