package com.lanrobex.metafile.spec.constants;

/**
 * How logical units are mapped to the output.
 */
public enum MapMode {
	/**
	 * Stored values run 1 to 8; fromValue gives null for 0 or above 8.
	 */
	MM_TEXT(1), MM_LOMETRIC(2), MM_HIMETRIC(3), MM_LOENGLISH(4), MM_HIENGLISH(5), MM_TWIPS(6),
	MM_ISOTROPIC(7), MM_ANISOTROPIC(8);

	private final int value;

	MapMode(int value) {
		this.value = value;
	}

	/**
	 * Returns null for a value that names no mode.
	 */
	public static MapMode fromValue(int value) {
		for (MapMode mode : values()) {
			if (mode.value == value) {
				return mode;
			}
		}
		return null;
	}
}
