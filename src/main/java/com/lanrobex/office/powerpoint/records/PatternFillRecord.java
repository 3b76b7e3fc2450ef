package com.lanrobex.office.powerpoint.records;

/**
 * The 16-byte block of a FillStyleAtom that describes a pattern fill; its first int is the block type.
 */
public class PatternFillRecord {
	/**
	 * The same array given is returned, and no length check applies.
	 */
	private byte[] data;

	public PatternFillRecord(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}
