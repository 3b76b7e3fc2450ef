/*
 * Decodes a colour reference: a 32-bit value whose bit 0x100000 says whether a second 32-bit flags
 * word follows.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.codec.LittleEndianUtil;

public class ColorRef {
	public ColorRef() {
	}

	/**
	 * Same decode as parse, without returning the length.
	 */
	public ColorRef(byte[] data, int start, int available) {
		this.value = LittleEndianUtil.readInt(data, start);
		int index = start + 4;
		if (hasFlag(FLAG_1048576)) {
			this.flags = LittleEndianUtil.readInt(data, index);
			index += 4;
		}
	}

	public int getValue() {
		return value;
	}

	/**
	 * Returns 4, or 8 when bit 0x100000 is set in the value just read; the flags word is read only
	 * in that case.
	 */
	public int parse(byte[] data, int start) {
		value = LittleEndianUtil.readInt(data, start);
		int length = 4;
		int index = start + 4;
		if (hasFlag(FLAG_1048576)) {
			flags = LittleEndianUtil.readInt(data, index);
			length += 4;
			index += 4;
		}
		return length;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Sets or clears bits in the value, not in the flags word; hasFlag also tests the value.
	 */
	public void setFlag(int flag, boolean enable) {
		setValue(enable ? getValue() | flag : getValue() & ~flag);
	}

	public int getFlags() {
		return flags;
	}

	public boolean hasFlag(int flag) {
		return (getValue() & flag) != 0;
	}

	/**
	 * Low 4 bits of the flags word, so the result is always from 0 to 15.
	 */
	public short getIndex() {
		return (short) (this.flags & 15);
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	private int value;
	private int flags;
	private static final int FLAG_1048576 = 1048576;
}
