/*
 * Holds a flags word and a color int read little-endian from body offsets 0 and 4, so the body
 * needs 8 bytes. The two bit helpers test FLAG_BIT1 and FLAG_BIT2 through hasFlag. The color is
 * kept as a raw int and is not decoded.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ColorAtom extends PptRecord {

	public static final int NONE = 0x00000000;

	public static final int RECORD_TYPE = 0xf13b;

	public static final int FLAG_BIT1 = 0x1;

	public static final int FLAG_BIT2 = 0x2;

	private int flags;

	private int color;

	public ColorAtom(byte[] source, int startIndex, int len) {
		readHeader(source, startIndex);
		flags = LittleEndianUtil.getInt(source, startIndex + 0 + 8);
		color = LittleEndianUtil.getInt(source, startIndex + 4 + 8);
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public void setFlags(int value) {
		flags = value;
	}

	/**
	 * Only the mask bits change: flags 0x3 with setFlag(FLAG_BIT1, false) becomes 0x2.
	 */
	public void setFlag(int mask, boolean value) {
		final int existing = getFlags();
		setFlags(value ? existing | mask : existing & ~mask);
	}

	public int getFlags() {
		return flags;
	}

	public boolean hasFlag(int mask) {
		return (getFlags() & mask) != 0;
	}

	public void setColor(int value) {
		color = value;
	}

	public boolean isBit1Set() {
		return hasFlag(FLAG_BIT1);
	}

	public boolean isBit2Set() {
		return hasFlag(FLAG_BIT2);
	}

	public int getColor() {
		return color;
	}
}
