/*
 * Decodes one typed property value: after the 8-byte header, a type byte selects a boolean, a
 * little-endian int, a float or a block of raw bytes, and only the field for that type is filled.
 * The parsing constructor and parse decode the same way, and parse also returns how many bytes it
 * consumed. getStringValue converts the raw bytes through StringUtil.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.binary.util.StringUtil;

public class PropertyEntry extends PptRecord {
	public static final int TYPE_ID_VALUE = 0xf142;

	public PropertyEntry() {
		super();
	}

	private byte type;

	private boolean flag;

	private int intValue;

	private float floatValue;

	private byte[] bytesValue;

	public PropertyEntry(byte[] src, int pos, int left) {
		super();
		parseHeader(src, pos);
		pos += 8;
		type = src[pos];
		// A type outside 0 to 3 leaves every value field at its default, so only type is set.
		switch (type) {
		case 0: // boolean
			pos += 1;
			flag = src[pos] != 0 ? true : false;
			pos += 1;
			break;
		case 1: // int
			pos += 1;
			intValue = LittleEndianUtil.readInt(src, pos);
			pos += 4;
			break;
		case 2: // float
			pos += 1;
			floatValue = LittleEndianUtil.readFloat(src, pos);
			pos += 4;
			break;
		case 3: // raw bytes
			pos += 1;
			// The raw length is the header's declared length minus the one type byte, clamped to
			// what src still holds; e.g. a declared length of 10 with only 5 bytes left yields a
			// 5-byte array.
			this.bytesValue = new byte[rawLength(this.getLength() - 1L, src, pos)];
			System.arraycopy(src, pos, this.bytesValue, 0, bytesValue.length);
			pos += bytesValue.length;
			break;
		}
	}

	/**
	 * Returns 0 when the declared size or the bytes remaining are zero or negative, so a header
	 * length of 0 or 1 yields an empty array.
	 */
	private static int rawLength(long declared, byte[] src, int pos) {
		long available = (long) src.length - pos;
		if (declared <= 0 || available <= 0) {
			return 0;
		}
		return (int) Math.min(declared, available);
	}

	/**
	 * Returns the bytes consumed from pos: 8 for the header and 1 for the type byte, plus 1, 4, 4
	 * or the raw length for types 0 to 3; e.g. an int entry returns 13 and an unknown type returns
	 * 9.
	 */
	public int parse(byte[] src, int pos) {
		this.parseHeader(src, pos);
		pos += 8;
		type = src[pos];
		int tr = 8 + 1;
		switch (type) {
		case 0: // boolean
			pos += 1;
			flag = src[pos] != 0 ? true : false;
			pos += 1;
			tr += 1;
			break;
		case 1: // int
			pos += 1;
			intValue = LittleEndianUtil.readInt(src, pos);
			pos += 4;
			tr += 4;
			break;
		case 2: // float
			pos += 1;
			floatValue = LittleEndianUtil.readFloat(src, pos);
			pos += 4;
			tr += 4;
			break;
		case 3: // raw bytes
			pos += 1;
			this.bytesValue = new byte[rawLength(this.getLength() - 1L, src, pos)];
			System.arraycopy(src, pos, this.bytesValue, 0, bytesValue.length);
			pos += bytesValue.length;
			tr += bytesValue.length;
			break;
		}

		return tr;
	}

	@Override
	public long getRecordType() {
		return TYPE_ID_VALUE;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	public void setFloatValue(float floatValue) {
		this.floatValue = floatValue;
	}

	public float getFloatValue() {
		return this.floatValue;
	}

	public void setIntValue(int intValue) {
		this.intValue = intValue;
	}

	public int getIntValue() {
		return this.intValue;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public boolean getFlag() {
		return this.flag;
	}

	public void setBytesValue(byte[] bytesValue) {
		this.bytesValue = bytesValue;
	}

	public byte[] getBytesValue() {
		return this.bytesValue;
	}

	public String getStringValue() {
		return StringUtil.fromBytes(bytesValue);
	}
}
