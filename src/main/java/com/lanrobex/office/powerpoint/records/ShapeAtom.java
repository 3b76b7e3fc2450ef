/*
 * Decodes a fixed 28-byte record body into a 4-byte ColorValue, a flags word, two ints, two
 * shorts, six single bytes and a trailing short, reading the wider fields little-endian. Every
 * field has a getter and setter. The flag helpers test two-bit masks that together cover bits 0
 * through 15 of flags.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.powerpoint.format.binary.records.values.ColorValue;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ShapeAtom extends PptRecord {

	public static final int NONE = 0x00000000;

	public static final int FLAG_MASK = 0xff1;

	public static final int BITS_0_1 = 0x3;

	public static final int BITS_2_3 = 0xc;

	public static final int BITS_4_5 = 0x30;

	public static final int BITS_6_7 = 0xc0;

	public static final int BITS_8_9 = 0x300;

	public static final int BITS_10_11 = 0xc00;

	public static final int BITS_12_13 = 0x3000;

	public static final int BITS_14_15 = 0xc000;

	private ColorValue header;

	private int flags;

	private int width;

	private int height;

	private short xOffset;

	private short yOffset;

	private byte alpha;

	private byte beta;

	private byte gamma;

	private byte delta;

	private byte epsilon;

	private byte zeta;

	private short extra;

	/**
	 * Layout after the 8-byte header: bytes 0..3 are the header, 4..7 flags, 8..11 width, 12..15
	 * height, 16..17 and 18..19 the two offsets, 20..25 the six single bytes, and 26..27 extra.
	 */
	public ShapeAtom(byte[] source, int startIndex, int len) {
		readHeader(source, startIndex);
		// The four bytes are copied into their own array before ColorValue gets them, so
		// ColorValue is not handed a reference to source.
		byte[] headerBytes = new byte[4];
		System.arraycopy(source, startIndex + 0 + 8, headerBytes, 0, headerBytes.length);
		header = new ColorValue(headerBytes);
		flags = LittleEndianUtil.getInt(source, startIndex + 4 + 8);
		width = LittleEndianUtil.getInt(source, startIndex + 8 + 8);
		height = LittleEndianUtil.getInt(source, startIndex + 12 + 8);
		xOffset = LittleEndianUtil.getShort(source, startIndex + 16 + 8);
		yOffset = LittleEndianUtil.getShort(source, startIndex + 18 + 8);
		// Single bytes are kept as signed Java bytes, so a stored 0xFF reads back as -1, and
		// callers who want 0..255 must mask with 0xFF.
		alpha = source[startIndex + 20 + 8];
		beta = source[startIndex + 21 + 8];
		gamma = source[startIndex + 22 + 8];
		delta = source[startIndex + 23 + 8];
		epsilon = source[startIndex + 24 + 8];
		zeta = source[startIndex + 25 + 8];
		extra = LittleEndianUtil.getShort(source, startIndex + 26 + 8);
	}

	@Override
	public long getRecordType() {
		// Returns a literal rather than a RECORD_TYPE constant, and the literal equals FLAG_MASK.
		return 0xff1;
	}

	public void setAlpha(byte value) {
		alpha = value;
	}

	public void setFlags(int value) {
		flags = value;
	}

	/**
	 * Example: flags 0xF with setFlag(BITS_2_3, false) gives 0x3.
	 */
	public void setFlag(int mask, boolean value) {
		final int existing = getFlags();
		setFlags(value ? existing | mask : existing & ~mask);
	}

	public void setHeader(ColorValue value) {
		header = value;
	}

	public void setXOffset(short value) {
		xOffset = value;
	}

	public ColorValue getHeader() {
		return header;
	}

	public void setBeta(byte value) {
		beta = value;
	}

	/**
	 * Any overlapping bit counts, so with flags 0x2 isBits01Set is true even though bit 0 is
	 * clear. Testing both bits needs (getFlags() & BITS_0_1) == BITS_0_1.
	 */
	public boolean hasFlag(int mask) {
		return (getFlags() & mask) != 0;
	}

	public void setYOffset(short value) {
		yOffset = value;
	}

	public int getFlags() {
		return flags;
	}

	public void setGamma(byte value) {
		gamma = value;
	}

	public void setWidth(int value) {
		width = value;
	}

	public void setExtra(short value) {
		extra = value;
	}

	public void setDelta(byte value) {
		delta = value;
	}

	public void setHeight(int value) {
		height = value;
	}

	public boolean isBits01Set() {
		return hasFlag(BITS_0_1);
	}

	public void setEpsilon(byte value) {
		epsilon = value;
	}

	public boolean isBits23Set() {
		return hasFlag(BITS_2_3);
	}

	public boolean isBits45Set() {
		return hasFlag(BITS_4_5);
	}

	public void setZeta(byte value) {
		zeta = value;
	}

	public boolean isBits67Set() {
		return hasFlag(BITS_6_7);
	}

	public boolean isBits89Set() {
		return hasFlag(BITS_8_9);
	}

	public boolean isBits1011Set() {
		return hasFlag(BITS_10_11);
	}

	public boolean isBits1213Set() {
		return hasFlag(BITS_12_13);
	}

	public boolean isBits1415Set() {
		return hasFlag(BITS_14_15);
	}

	/**
	 * width and height are signed ints returned as read, and no range is enforced.
	 */
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public short getXOffset() {
		return xOffset;
	}

	public short getYOffset() {
		return yOffset;
	}

	public byte getAlpha() {
		return alpha;
	}

	public byte getBeta() {
		return beta;
	}

	public byte getGamma() {
		return gamma;
	}

	public byte getDelta() {
		return delta;
	}

	public byte getEpsilon() {
		return epsilon;
	}

	public byte getZeta() {
		return zeta;
	}

	public short getExtra() {
		return extra;
	}
}
