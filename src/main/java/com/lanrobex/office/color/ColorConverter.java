package com.lanrobex.office.color;

import android.support.v4.graphics.ColorUtils;

/**
 * Converts colours to and from hue, saturation and luminance, each scaled to 0..255.
 */
public class ColorConverter {

	private ColorConverter() {
	}

	public static int[] toComponents(OfficeColor color) {
		float[] hsl = new float[3];
		ColorUtils.RGBToHSL(color.getRed(), color.getGreen(), color.getBlue(), hsl);
		// Hue 0..360 becomes 0..255, so 120° gives 85; alpha is dropped.
		return new int[] { Math.round(hsl[0] * 255f / 360f), Math.round(hsl[1] * 255f), Math.round(hsl[2] * 255f) };
	}

	/**
	 * The result is opaque.
	 */
	public static OfficeColor fromComponents(int[] components) {
		// 85 turns back into 120°; small hue steps are lost in the round trip.
		float[] hsl = { components[0] * 360f / 255f, components[1] / 255f, components[2] / 255f };
		return new OfficeColor(ColorUtils.HSLToColor(hsl));
	}
}
