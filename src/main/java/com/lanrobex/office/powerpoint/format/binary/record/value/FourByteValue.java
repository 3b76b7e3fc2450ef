package com.lanrobex.office.powerpoint.format.binary.record.value;

import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * A 4-byte value of a record, kept as read.
 */
public class FourByteValue {
	private byte[] data;

	public FourByteValue(byte[] data) {
		this.data = data;
	}

	/**
	 * Only the first four bytes count; anything after them is ignored.
	 */
	public int getValue() {
		return LittleEndianUtil.getInt(data, 0);
	}
}
