/*
 * Decodes a record whose body is eight consecutive little-endian ints, the first a bit field and
 * the rest plain values, and exposes them through getters and setters. The flag helpers all go
 * through getFlags and setFlags, so any flag change is a rewrite of the single flags int.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ChildAtom extends PptRecord {

	public static final int NONE = 0x00000000;

	public static final int RECORD_TYPE = 0xf137;

	public static final int FLAG_BIT1 = 0x1;

	public static final int FLAG_BIT2 = 0x2;

	public static final int FLAG_BIT4 = 0x4;

	public static final int FLAG_BIT8 = 0x8;

	public static final int FLAG_BIT16 = 0x10;

	public static final int FLAG_BIT64 = 0x40;

	public static final int FLAG_BIT128 = 0x80;

	private int flags;

	private int left;

	private int top;

	private int right;

	private int bottom;

	private int rotation;

	private int relX;

	private int relY;

	/**
	 * Offsets run from 0 to 28 in steps of 4 past the 8-byte header, so the body must hold 32
	 * bytes.
	 */
	public ChildAtom(byte[] source, int startIndex, int len) {
		readHeader(source, startIndex);
		flags = LittleEndianUtil.getInt(source, startIndex + 0 + 8);
		left = LittleEndianUtil.getInt(source, startIndex + 4 + 8);
		top = LittleEndianUtil.getInt(source, startIndex + 8 + 8);
		right = LittleEndianUtil.getInt(source, startIndex + 12 + 8);
		bottom = LittleEndianUtil.getInt(source, startIndex + 16 + 8);
		rotation = LittleEndianUtil.getInt(source, startIndex + 20 + 8);
		relX = LittleEndianUtil.getInt(source, startIndex + 24 + 8);
		relY = LittleEndianUtil.getInt(source, startIndex + 28 + 8);
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public void setFlags(int value) {
		flags = value;
	}

	/**
	 * Sets or clears every bit of mask and leaves the other bits alone. With flags 0x5,
	 * setFlag(0x4, false) gives 0x1, and setFlag(0x2, true) then gives 0x3.
	 */
	public void setFlag(int mask, boolean value) {
		final int existing = getFlags();
		setFlags(value ? existing | mask : existing & ~mask);
	}

	public int getFlags() {
		return flags;
	}

	/**
	 * True when any bit of mask is set in flags, so a mask with several bits does not need all of
	 * them to be set.
	 */
	public boolean hasFlag(int mask) {
		return (getFlags() & mask) != 0;
	}

	public void setLeft(int value) {
		left = value;
	}

	public boolean isBit1Set() {
		return hasFlag(FLAG_BIT1);
	}

	public void setTop(int value) {
		top = value;
	}

	public boolean isBit2Set() {
		return hasFlag(FLAG_BIT2);
	}

	public void setRight(int value) {
		right = value;
	}

	public boolean isBit4Set() {
		return hasFlag(FLAG_BIT4);
	}

	public void setBottom(int value) {
		bottom = value;
	}

	public boolean isBit8Set() {
		return hasFlag(FLAG_BIT8);
	}

	public void setRotation(int value) {
		rotation = value;
	}

	public boolean isBit16Set() {
		return hasFlag(FLAG_BIT16);
	}

	public void setRelX(int value) {
		relX = value;
	}

	/**
	 * No named constant covers 0x20, so this tests 0x40; hasFlag(0x20) still reads that bit.
	 */
	public boolean isBit64Set() {
		return hasFlag(FLAG_BIT64);
	}

	public void setRelY(int value) {
		relY = value;
	}

	public boolean isBit128Set() {
		return hasFlag(FLAG_BIT128);
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}

	public int getRotation() {
		return rotation;
	}

	public int getRelX() {
		return relX;
	}

	public int getRelY() {
		return relY;
	}
}
