/*
 * Holds a flags word and one int value read little-endian from body offsets 0 and 4, so the body
 * needs 8 bytes. Four helpers test FLAG_BIT1 through FLAG_BIT8 through hasFlag, and setFlag edits
 * flags through getFlags and setFlags.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ShadowAtom extends PptRecord {

	public static final int NONE = 0x00000000;

	public static final int RECORD_TYPE = 0xf136;

	public static final int FLAG_BIT1 = 0x1;

	public static final int FLAG_BIT2 = 0x2;

	public static final int FLAG_BIT4 = 0x4;

	public static final int FLAG_BIT8 = 0x8;

	private int flags;

	private int value;

	public ShadowAtom(byte[] source, int startIndex, int len) {
		readHeader(source, startIndex);
		flags = LittleEndianUtil.getInt(source, startIndex + 0 + 8);
		value = LittleEndianUtil.getInt(source, startIndex + 4 + 8);
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public void setFlags(int value) {
		flags = value;
	}

	/**
	 * Example: flags 0xF with setFlag(FLAG_BIT4, false) becomes 0xB.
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

	public void setValue(int value) {
		// The parameter has the same name as the field, so this. is needed; without it the
		// assignment would change only the parameter.
		this.value = value;
	}

	public boolean isBit1Set() {
		return hasFlag(FLAG_BIT1);
	}

	public boolean isBit2Set() {
		return hasFlag(FLAG_BIT2);
	}

	public boolean isBit4Set() {
		return hasFlag(FLAG_BIT4);
	}

	public boolean isBit8Set() {
		return hasFlag(FLAG_BIT8);
	}

	public int getValue() {
		return value;
	}
}
