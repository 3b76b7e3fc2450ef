package com.lanrobex.office.drawing.art.records;

import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * Record 0xF007; its body is kept as raw data.
 */
public class BStoreRecord extends Record {

	/** The blip's type for Windows, the body's first byte (0 when the body is empty). */
	public int getBlipType() {
		byte[] data = getData();
		// The & 0xFF keeps type bytes above 127 positive.
		return data != null && data.length > 0 ? data[0] & 0xFF : 0;
	}

	/**
	 * Where the blip is in the pictures stream (foDelay, after the two types, the 16-byte id, the
	 * tag, the size and the reference count): the loader keys each picture by it.
	 */
	public int getBlipId() {
		byte[] data = getData();
		// Offset 28 = 1 + 1 + 16 + 2 + 4 + 4. Bodies shorter than 32 bytes give 0.
		return data != null && data.length >= 32 ? LittleEndianUtil.readInt(data, 28) : 0;
	}
}
