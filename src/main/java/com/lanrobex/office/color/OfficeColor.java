package com.lanrobex.office.color;

/**
 * An sRGB colour with alpha.
 */
public class OfficeColor {
	private final int argb;

	/**
	 * An opaque colour from 0xRRGGBB; any alpha byte is ignored.
	 */
	public OfficeColor(int rgb) {
		this(rgb, false);
	}

	/**
	 * With hasAlpha the value is 0xAARRGGBB, otherwise the colour is opaque.
	 */
	public OfficeColor(int argb, boolean hasAlpha) {
		this.argb = hasAlpha ? argb : 0xFF000000 | argb;
	}

	public OfficeColor(int red, int green, int blue) {
		this(red, green, blue, 255);
	}

	public OfficeColor(int red, int green, int blue, int alpha) {
		// Each component is masked to its low byte, so 256 becomes 0 rather than spilling into the
		// next.
		this.argb = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
	}

	public int getRed() {
		return (argb >> 16) & 0xFF;
	}

	public int getGreen() {
		return (argb >> 8) & 0xFF;
	}

	public int getBlue() {
		return argb & 0xFF;
	}

	public int getAlpha() {
		// The unsigned shift gives alpha 0xFF as 255; a signed shift would give -1.
		return (argb >>> 24);
	}

	/**
	 * The colour as 0xAARRGGBB.
	 */
	public int getRgb() {
		return argb;
	}
}
