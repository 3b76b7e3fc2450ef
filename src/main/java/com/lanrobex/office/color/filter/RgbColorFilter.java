package com.lanrobex.office.color.filter;

import android.graphics.Color;

import com.lanrobex.office.color.ColorTransform;

/**
 * Base of the transforms that work on the red, green, blue and alpha components (0..1). Values
 * are in thousandths of a percent, so 100000 is 100%.
 */
public abstract class RgbColorFilter implements ColorTransform {
	protected static final int RED = 0;
	protected static final int GREEN = 1;
	protected static final int BLUE = 2;
	protected static final int ALPHA = 3;
	protected final int value;

	protected RgbColorFilter(int value) {
		this.value = value;
	}

	protected float fraction() {
		return value / 100000f;
	}

	protected abstract void adjust(float[] rgba);

	@Override
	public int transform(int argb) {
		// Each component becomes 0..1, so 128 gives about 0.502.
		float[] rgba = { Color.red(argb) / 255f, Color.green(argb) / 255f, Color.blue(argb) / 255f,
				Color.alpha(argb) / 255f };
		adjust(rgba);
		int[] c = new int[4];
		for (int i = 0; i < 4; i++) {
			// Clamped before rounding, so 1.2 gives 255 and never overflows into the next channel.
			c[i] = Math.round(Math.max(0f, Math.min(1f, rgba[i])) * 255f);
		}
		return Color.argb(c[ALPHA], c[RED], c[GREEN], c[BLUE]);
	}
}
