package com.lanrobex.office.color.filter;

/**
 * Gamma correction of the red, green and blue components: the forward filter turns linear values
 * into sRGB ones, the inverse filter sRGB values into linear ones.
 */
public class GammaColorFilter extends RgbColorFilter {
	private final boolean inverse;

	public GammaColorFilter() {
		this(false);
	}

	public GammaColorFilter(boolean inverse) {
		super(0);
		this.inverse = inverse;
	}

	@Override
	protected void adjust(float[] rgba) {
		// Alpha is left as it is.
		for (int i = RED; i <= BLUE; i++) {
			double c = rgba[i];
			if (inverse) {
				c = c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
			} else {
				// Linear 0.5 gives 1.055 × 0.5^(1/2.4) − 0.055, about 0.735 in sRGB.
				c = c <= 0.0031308 ? c * 12.92 : 1.055 * Math.pow(c, 1 / 2.4) - 0.055;
			}
			rgba[i] = (float) c;
		}
	}
}
