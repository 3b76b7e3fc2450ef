package com.lanrobex.office.drawing.art.records;

/**
 * Record 0xF007; its body is kept as raw data.
 */
public class BStoreRecord extends Record {

	/** The blip's type for Windows, the body's first byte (0 when the body is empty). */
	public int getBlipType() {
		byte[] data = getData();
		return data != null && data.length > 0 ? data[0] & 0xFF : 0;
	}
}
