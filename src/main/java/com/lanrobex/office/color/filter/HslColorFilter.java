package com.lanrobex.office.color.filter;

import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;

import com.lanrobex.office.color.ColorTransform;

/**
 * Base of the transforms that work on hue (degrees), saturation and luminance (0..1). Values are
 * in thousandths of a percent (100000 is 100%), angles in 60000ths of a degree. Alpha is kept.
 */
public abstract class HslColorFilter implements ColorTransform {
	protected final int value;

	protected HslColorFilter(int value) {
		this.value = value;
	}

	protected float fraction() {
		return value / 100000f;
	}

	protected float degrees() {
		return value / 60000f;
	}

	protected abstract void adjust(float[] hsl);

	@Override
	public int transform(int argb) {
		float[] hsl = new float[3];
		ColorUtils.colorToHSL(argb, hsl);
		adjust(hsl);
		// The double modulo wraps any hue into 0..360: -30 becomes 330, 450 becomes 90.
		hsl[0] = ((hsl[0] % 360f) + 360f) % 360f;
		// Saturation and luminance are clamped, so offsets past 100% stop at the end of the range.
		hsl[1] = Math.max(0f, Math.min(1f, hsl[1]));
		hsl[2] = Math.max(0f, Math.min(1f, hsl[2]));
		// HSLToColor gives an opaque colour, so the input's alpha is put back.
		return (ColorUtils.HSLToColor(hsl) & 0xFFFFFF) | (Color.alpha(argb) << 24);
	}
}
