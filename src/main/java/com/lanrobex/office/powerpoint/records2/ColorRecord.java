/*
 * Parses a fixed-layout record. After the header it reads a little-endian 4-byte int, one flag
 * byte and three raw bytes into fields, which callers can read or replace through accessors.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ColorRecord extends PptRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4087;
	// DEF: int: value
	private int value;
	// DEF: byte: flag
	private byte flag;
	// DEF: 3 byte: rgb
	private byte[] rgb;

	public ColorRecord(byte[] data, int off, int len) {
		readHeader(data, off);
		// record data starts after the 8 byte header
		int dataOffset = off + 8;
		// The body layout is bytes 0-3 for value, byte 4 for flag and bytes 5-7 copied into rgb.
		// The len argument is not consulted, so data must hold at least off+16 bytes.
		value = LittleEndianUtil.getInt(data, dataOffset);
		dataOffset += 4;
		flag = data[dataOffset];
		dataOffset += 1;
		rgb = new byte[3];
		System.arraycopy(data, dataOffset, this.rgb, 0, this.rgb.length);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setFlag(byte flag) {
		this.flag = flag;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void setRgb(byte[] rgb) {
		this.rgb = rgb;
	}

	public int getValue() {
		return value;
	}

	public byte getFlag() {
		return flag;
	}

	/**
	 * Returns the stored array itself, so writes into it change this record.
	 */
	public byte[] getRgb() {
		return rgb;
	}
}
