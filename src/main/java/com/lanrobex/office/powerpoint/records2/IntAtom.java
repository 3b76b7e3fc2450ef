/*
 * Reads a record of type 4056 whose body is one little-endian 32-bit integer, found just after the
 * 8-byte header.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class IntAtom extends PptRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4056;

	public IntAtom(byte[] data, int start, int available) {
		readHeader(data, start);
		this.value = LittleEndianUtil.readInt(data, start + 0 + 8);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	private int value;
}
