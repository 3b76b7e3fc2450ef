package com.lanrobex.office.powerpoint.records;

/**
 * The 16-byte block of a FillStyleAtom that describes a solid fill; its first int is the block type.
 */
public class SolidFillRecord {
	/**
	 * Kept uncopied; nothing here checks that the block is 16 bytes.
	 */
	private byte[] data;

	public SolidFillRecord(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}
