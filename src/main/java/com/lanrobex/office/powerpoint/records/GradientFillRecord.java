package com.lanrobex.office.powerpoint.records;

/**
 * The 16-byte block of a FillStyleAtom that describes a gradient fill; its first int is the block type.
 */
public class GradientFillRecord {
	/**
	 * Held as passed, so callers share the array; its length is not checked.
	 */
	private byte[] data;

	public GradientFillRecord(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}
