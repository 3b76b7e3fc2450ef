/*
 * Reads a fixed 8-byte body after the record header: two little-endian ints, the first used as a
 * flag word with bits FLAG1 and FLAG2 and the second as a plain value.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ClientRecord extends PptRecord {
	public static final int VERSION = 0;
	public static final int TYPE_ID_VALUE = 0xf13a;
	public static final int FLAG1 = 0x01;
	public static final int FLAG2 = 0x02;

	private int field1;
	private int field2;

	public ClientRecord(byte[] src, int pos, int left) {
		super();
		this.parseHeader(src, pos);
		parse(src, pos + 8);
	}

	@Override
	public long getRecordType() {
		return TYPE_ID_VALUE;
	}

	/**
	 * Starts at pos, which points just past the header, and returns pos + 8, the offset after both
	 * ints.
	 */
	private int parse(byte[] inbuffer, int pos) {
		field1 = LittleEndianUtil.readInt(inbuffer, pos + 0);
		pos += 0;
		pos += 4;
		{
			field2 = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		return pos;
	}

	/**
	 * Read-modify-write on field1 that keeps the other bits; e.g. flags 0x03 with setFlag(FLAG2,
	 * false) gives 0x03 & ~0x02 = 0x01.
	 */
	public void setFlag(int flag, boolean isOn) {
			int modifiedOptions = getFlags();
			setField1(isOn ? (modifiedOptions | flag) : (modifiedOptions & (~flag)));
	}

	public void setField1(int field1) {
		this.field1 = field1;
	}

	public int getFlags() {
		return this.field1;
	}

	public boolean hasFlag(int flag) {
		return (this.getFlags() & flag) != 0;
	}

	public void setField2(int field2) {
		this.field2 = field2;
	}

	public boolean isFlag1() {
		return hasFlag(FLAG1);
	}

	public boolean isFlag2() {
		return hasFlag(FLAG2);
	}

	public int getField2() {
		return this.field2;
	}

}
