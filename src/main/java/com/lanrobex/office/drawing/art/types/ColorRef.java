package com.lanrobex.office.drawing.art.types;

/**
 * A 4-byte OfficeArt colour reference: red, green, blue and a flags byte.
 */
public class ColorRef {
	private final byte[] bytes;

	public ColorRef(byte[] bytes) {
		// The array is stored as given, not copied.
		this.bytes = bytes;
	}
}
