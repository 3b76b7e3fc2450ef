package com.lanrobex.office.powerpoint.records;

/**
 * The 16-byte block of a FillStyleAtom that describes a solid line or shadow colour; its first int is the block type.
 */
public class ColorRecord {
	/**
	 * Kept as passed, not copied, and the 16-byte length is not checked here.
	 */
	private byte[] data;

	public ColorRecord(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}
