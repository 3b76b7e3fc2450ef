/*
 * Reads a record of type 4007 whose body is three little-endian 32-bit integers, kept as first,
 * second and third. The three must lie in the 12 bytes after the 8-byte header.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ColorSchemeAtom extends PptRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4007;

	public ColorSchemeAtom(byte[] data, int start, int available) {
		readHeader(data, start);
		// Each offset adds 8 to step past the header; the body offsets are 0, 4 and 8.
		this.first = LittleEndianUtil.readInt(data, start + 0 + 8);
		this.second = LittleEndianUtil.readInt(data, start + 4 + 8);
		this.third = LittleEndianUtil.readInt(data, start + 8 + 8);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getFirst() {
		return first;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public int getSecond() {
		return second;
	}

	public void setThird(int third) {
		this.third = third;
	}

	public int getThird() {
		return third;
	}

	private int first;
	private int second;
	private int third;
}
