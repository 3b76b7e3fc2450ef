package com.lanrobex.office.color.filter;

/**
 * Replaces the colour by its grey of the same brightness.
 */
public class GrayColorFilter extends RgbColorFilter {

	public GrayColorFilter() {
		super(0);
	}

	@Override
	protected void adjust(float[] rgba) {
		// The weights add to 1.0, so white stays 1.0 and black 0.
		float gray = 0.3f * rgba[RED] + 0.59f * rgba[GREEN] + 0.11f * rgba[BLUE];
		rgba[RED] = gray;
		rgba[GREEN] = gray;
		rgba[BLUE] = gray;
	}
}
