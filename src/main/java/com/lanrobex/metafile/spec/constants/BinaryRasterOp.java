package com.lanrobex.metafile.spec.constants;

/**
 * How a pen or brush colour is combined with the colour already on the surface.
 */
public enum BinaryRasterOp {
	/**
	 * The numbers are the stored values, starting at 1, not ordinals; fromValue gives null for 0
	 * or above 16.
	 */
	R2_BLACK(1), R2_NOTMERGEPEN(2), R2_MASKNOTPEN(3), R2_NOTCOPYPEN(4), R2_MASKPENNOT(5), R2_NOT(6),
	R2_XORPEN(7), R2_NOTMASKPEN(8), R2_MASKPEN(9), R2_NOTXORPEN(10), R2_NOP(11), R2_MERGENOTPEN(12),
	R2_COPYPEN(13), R2_MERGEPENNOT(14), R2_MERGEPEN(15), R2_WHITE(16);

	private final int value;

	BinaryRasterOp(int value) {
		this.value = value;
	}

	/**
	 * Returns null for a value that names no operation.
	 */
	public static BinaryRasterOp fromValue(int value) {
		for (BinaryRasterOp op : values()) {
			if (op.value == value) {
				return op;
			}
		}
		return null;
	}
}
