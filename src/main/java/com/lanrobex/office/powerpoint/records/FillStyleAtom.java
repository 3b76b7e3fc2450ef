/*
 * Reads a flags word and copies three 16-byte blocks from the record body, and callers decode a
 * block when they need it. Each parse method reads the block's first little-endian int as a type
 * tag, builds the matching fill, line or color record, and returns null when the tag differs. The
 * blocks are plain arrays shared with the getters and setters, so replacing or editing one changes
 * what later parse calls return.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class FillStyleAtom extends PptRecord {

	public static final int NONE = 0x00000000;

	public static final int RECORD_TYPE = 0xf135;

	public static final int BLOCK_SIZE = 0x10;

	public static final int TYPE_SOLID = 0;

	public static final int TYPE_GRADIENT = 1;

	public static final int TYPE_PATTERN = 2;

	public static final int FLAG_NONE = 0x0;

	public static final int FLAG_BIT1 = 0x1;

	public static final int FLAG_BIT2 = 0x2;

	public static final int FLAG_BIT4 = 0x4;

	public static final int FLAG_BIT8 = 0x8;

	public static final int FLAG_BIT16 = 0x10;

	private int flags;

	private byte[] colorData;

	private byte[] lineData;

	private byte[] shadowData;

	public FillStyleAtom(byte[] source, int startIndex, int len) {
		readHeader(source, startIndex);
		flags = LittleEndianUtil.getInt(source, startIndex + 0 + 8);
		// Each block is a new copy, so later changes to source do not reach the stored arrays.
		colorData = new byte[BLOCK_SIZE];
		System.arraycopy(source, startIndex + 4 + 8, colorData, 0, colorData.length);
		lineData = new byte[BLOCK_SIZE];
		// The line block is read from body offset 20 and the shadow block from offset 36. The
		// three blocks therefore follow each other: 4..19, 20..35 and 36..51. The body must be at
		// least 52 bytes for the last copy to stay in bounds.
		System.arraycopy(source, startIndex + 20 + 8, lineData, 0, lineData.length);
		shadowData = new byte[BLOCK_SIZE];
		System.arraycopy(source, startIndex + 36 + 8, shadowData, 0, shadowData.length);
	}

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public void setFlags(int value) {
		flags = value;
	}

	/**
	 * Example: flags 0x11 with setFlag(FLAG_BIT16, false) gives 0x1.
	 */
	public void setFlag(int mask, boolean value) {
		final int existing = getFlags();
		setFlags(value ? existing | mask : existing & ~mask);
	}

	/**
	 * Stores the given array itself, and the parse methods read its first 4 bytes as the tag on
	 * each call.
	 */
	public void setColorData(byte[] value) {
		colorData = value;
	}

	public int getFlags() {
		return flags;
	}

	public void setLineData(byte[] value) {
		lineData = value;
	}

	public boolean hasFlag(int mask) {
		return (getFlags() & mask) != 0;
	}

	public void setShadowData(byte[] value) {
		shadowData = value;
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

	public boolean isBit16Set() {
		return hasFlag(FLAG_BIT16);
	}

	public byte[] getColorData() {
		return colorData;
	}

	/**
	 * If colorData starts with 01 00 00 00 the tag is 1, so this returns null while
	 * parseGradientFill returns a GradientFillRecord. At most one of the three color parsers
	 * succeeds for a given tag.
	 */
	public SolidFillRecord parseSolidFill() {
		return LittleEndianUtil.getInt(colorData, 0) == TYPE_SOLID ? new SolidFillRecord(colorData) : null;
	}

	public GradientFillRecord parseGradientFill() {
		return TYPE_GRADIENT == LittleEndianUtil.getInt(colorData, 0) ? new GradientFillRecord(colorData) : null;
	}

	public PatternFillRecord parsePatternFill() {
		return TYPE_PATTERN == LittleEndianUtil.getInt(colorData, 0) ? new PatternFillRecord(colorData) : null;
	}

	/**
	 * The line block has no gradient parser, so a tag of 1 in lineData makes both line methods
	 * return null.
	 */
	public ColorRecord parseSolidLine() {
		return LittleEndianUtil.getInt(lineData, 0) == TYPE_SOLID ? new ColorRecord(lineData) : null;
	}

	public PatternFillRecord parseLinePattern() {
		return TYPE_PATTERN == LittleEndianUtil.getInt(lineData, 0) ? new PatternFillRecord(lineData) : null;
	}

	/**
	 * Uses the same tag test as the line block, applied to shadowData: 0 gives a ColorRecord and 2
	 * gives a PatternFillRecord.
	 */
	public ColorRecord parseSolidShadow() {
		return LittleEndianUtil.getInt(shadowData, 0) == TYPE_SOLID ? new ColorRecord(shadowData) : null;
	}

	public PatternFillRecord parseShadowPattern() {
		return TYPE_PATTERN == LittleEndianUtil.getInt(shadowData, 0) ? new PatternFillRecord(shadowData) : null;
	}

	public byte[] getLineData() {
		return lineData;
	}

	public byte[] getShadowData() {
		return shadowData;
	}
}
