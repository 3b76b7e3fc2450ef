/*
 * Decodes a fixed 32-byte record body in this order: a flag word, six little-endian ints, one mode
 * byte and a 3-byte payload, all read by parse right after the header. The flag word is tested and
 * changed through hasFlag and setFlag, which the isFlagN helpers wrap for the four single-bit
 * masks. The remaining fields have plain accessors.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ExtendedRecord extends PptRecord {
	public static final int VERSION = 0;
	public static final int TYPE_ID_VALUE = 0xf139;
	public static final int FLAG1 = 0x01;
	public static final int FLAG2 = 0x02;
	public static final int FLAG3 = 0x04;
	public static final int FLAG4 = 0x08;

	private int flags;
	private int field1;
	private int field2;
	private int field3;
	private int field4;
	private int field5;
	private int field6;
	private byte mode;
	private byte[] payload;

	public ExtendedRecord(byte[] src, int pos, int left) {
		super();
		parseHeader(src, pos);
		parse(src, pos + 8);
	}

	@Override
	public long getRecordType() {
		return TYPE_ID_VALUE;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getFlags() {
		return this.flags;
	}

	/**
	 * Returns true if any bit of the mask is set, so a combined mask such as FLAG1 | FLAG3 is true
	 * when either bit is on.
	 */
	public boolean hasFlag(int flag1) {
		return (this.getFlags() & flag1) != 0;
	}

	public boolean isFlag1() {
		return hasFlag(FLAG1);
	}

	public boolean isFlag2() {
		return hasFlag(FLAG2);
	}

	public boolean isFlag3() {
		return hasFlag(FLAG3);
	}

	public boolean isFlag4() {
		return hasFlag(FLAG4);
	}

	/**
	 * Sets or clears only the bits in the mask and keeps the rest; e.g. flags 0x05 with
	 * setFlag(FLAG2, true) becomes 0x07.
	 */
	public void setFlag(int options1, boolean isOn) {
		int modifiedOptions = getFlags();
		setFlags(isOn ? (modifiedOptions | options1)
				: (modifiedOptions & (~options1)));
	}

	public void setField1(int field1) {
		this.field1 = field1;
	}

	public int getField1() {
		return this.field1;
	}

	public void setField2(int field2) {
		this.field2 = field2;
	}

	public int getField2() {
		return this.field2;
	}

	public void setField3(int field3) {
		this.field3 = field3;
	}

	public int getField3() {
		return this.field3;
	}

	public void setField4(int field4) {
		this.field4 = field4;
	}

	public int getField4() {
		return this.field4;
	}

	public void setField5(int field5) {
		this.field5 = field5;
	}

	public int getField5() {
		return this.field5;
	}

	public void setField6(int field6) {
		this.field6 = field6;
	}

	public int getField6() {
		return this.field6;
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	public byte getMode() {
		return this.mode;
	}

	/**
	 * Stores the given array reference as is, while parse fills this field with a new 3-byte
	 * array.
	 */
	public void setPayload(byte[] payload) {
		this.payload = payload;
	}

	public byte[] getPayload() {
		return this.payload;
	}

	/**
	 * Advances pos by 4 for each int, 1 for the mode byte and 3 for the payload, returning the
	 * offset 32 bytes past the first body byte.
	 */
	private int parse(byte[] inbuffer, int pos) {
		flags = LittleEndianUtil.readInt(inbuffer, pos + 0);
		pos += 0;
		pos += 4;
		{
			field1 = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		{
			field2 = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		{
			field3 = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		{
			field4 = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		{
			field5 = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		{
			field6 = LittleEndianUtil.readInt(inbuffer, pos + 0);
			pos += 0;
			pos += 4;
		}
		{
			mode = inbuffer[pos + 0];
			pos += 0;
			pos += 1;

		}
		// The payload length is fixed at 3 whatever the header declares, and the copy throws
		// IndexOutOfBoundsException if fewer than 3 bytes remain in inbuffer.
		payload = new byte[3];
		System.arraycopy(inbuffer, pos + 0, this.payload, 0, payload.length);
		pos += 3;
		return pos;
	}
}
