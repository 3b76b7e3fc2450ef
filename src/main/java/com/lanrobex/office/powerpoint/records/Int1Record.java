/*
 * Holds a single little-endian int read from the four bytes right after the 8-byte record header,
 * exposed through a plain getter and setter.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class Int1Record extends PptRecord {
	public static final int VERSION = 0;
	public static final int TYPE_ID_VALUE = 0x2b01;

	private int value;

	public Int1Record(byte[] src, int pos, int left) {
		super();
		this.parseHeader(src, pos);
		value = LittleEndianUtil.readInt(src, pos + 8);
	}

	@Override
	public long getRecordType() {
		return TYPE_ID_VALUE;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
