/*
 * Holds one set of text formatting values decoded from a little-endian byte block. A leading
 * 32-bit mask says which optional fields follow it. The constructor and parse run the same decode:
 * read the mask, then read each field only when its bit or bit group is set, stepping past it.
 * parse also returns the byte count, so a caller can move on to the next block. Fields whose bits
 * are clear stay zero, or null for the colour. Setters change the mask, option bits or values in
 * place and re-encode nothing.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.binary.records.values.ColorValue;
import com.lanrobex.office.codec.LittleEndianUtil;

public class CharacterProperties {
	/**
	 * Single-bit masks tested against the 32-bit mask by hasFlag and, for the low ones, against
	 * the options short by hasOption.
	 */
	public static final int FLAG_1 = 1;
	public static final int FLAG_2 = 2;
	public static final int FLAG_4 = 4;
	public static final int FLAG_8 = 8;
	public static final int FLAG_16 = 0x10;
	public static final int FLAG_32 = 0x20;
	public static final int FLAG_64 = 0x40;
	public static final int FLAG_128 = 0x80;
	public static final int FLAG_256 = 0x100;
	public static final int FLAG_512 = 0x200;
	/**
	 * Covers bits 10 to 13. hasIndentLevel tests them in the mask, and getIndentLevel extracts
	 * them from the options short as a value from 0 to 15.
	 */
	public static final int MASK_INDENT_LEVEL = 0x3C00;
	/**
	 * Each of these upper mask bits announces one trailing field; the constructor shows which
	 * field and in what order.
	 */
	public static final int FLAG_65536 = 0x10000;
	public static final int FLAG_131072 = 0x20000;
	public static final int FLAG_262144 = 0x40000;
	public static final int FLAG_524288 = 0x80000;
	public static final int FLAG_1048576 = 0x100000;
	public static final int FLAG_2097152 = 0x200000;
	public static final int FLAG_4194304 = 0x400000;
	public static final int FLAG_8388608 = 0x800000;
	public static final int FLAG_16777216 = 0x1000000;
	public static final int FLAG_33554432 = 0x2000000;
	public static final int FLAG_67108864 = 0x4000000;

	public static final int MASK_ALIGN = 0x3C00;

	public CharacterProperties() {
	}

	/**
	 * Decodes the block at start exactly as parse does. The two bodies each spell out the field
	 * order, so they must be kept in step.
	 */
	public CharacterProperties(byte[] data, int start, int available) {
		this.flags = LittleEndianUtil.readInt(data, start);
		int index = start + 4;
		// any of these flag bits means an options short follows
		boolean hasOption = isFlag1() || isFlag2() || isFlag4() || hasFlag(FLAG_16) || hasFlag(FLAG_32) || isFlag128()
				|| hasFlag(FLAG_512) || hasIndentLevel();
		if (hasOption) {
			this.options = LittleEndianUtil.readShort(data, index);
			index += 2;
		}
		// Fields follow in this fixed order, which is not ascending bit order: indent's bit
		// 0x20000 is read after the margins. Reordering these blocks would shift every later
		// offset.
		if (hasFlag(FLAG_65536)) {
			this.secondaryOptions = LittleEndianUtil.readShort(data, index);
			index += 2;
		}
		if (hasFlag(FLAG_2097152)) {
			this.spacing = LittleEndianUtil.readShort(data, index);
			index += 2;
		}
		if (hasFlag(FLAG_4194304)) {
			this.leftMargin = LittleEndianUtil.readShort(data, index);
			index += 2;
		}
		if (hasFlag(FLAG_8388608)) {
			this.rightMargin = LittleEndianUtil.readShort(data, index);
			index += 2;
		}
		if (hasFlag(FLAG_131072)) {
			this.indent = LittleEndianUtil.readShort(data, index);
			index += 2;
		}
		// Colour is the only 4-byte field; it is copied into a fresh array that is handed to
		// ColorValue.
		if (hasFlag(FLAG_262144)) {
			byte[] colorData = new byte[4];
			System.arraycopy(data, index, colorData, 0, 4);
			index += 4;
			this.color = new ColorValue(colorData);
		}
		if (hasFlag(FLAG_524288)) {
			this.bulletFlags = LittleEndianUtil.readShort(data, index);
			index += 2;
		}
	}

	public short getIndent() {
		return indent;
	}

	public ColorValue getColor() {
		return color;
	}

	public short getBulletFlags() {
		return bulletFlags;
	}

	/**
	 * Returns how many bytes the block took: 4 for the mask, plus 2 for each short field and 4 for
	 * the colour. For example, a mask of 0x00200001 sets FLAG_1 (options present) and 0x200000
	 * (spacing present), so both shorts are read and 8 is returned.
	 */
	public int parse(byte[] data, int start) {
		this.flags = LittleEndianUtil.readInt(data, start);
		int index = start + 4;
		int bytesRead = 4;
		boolean hasOption = isFlag1() || isFlag2() || isFlag4() || hasFlag(FLAG_16) || hasFlag(FLAG_32) || isFlag128()
				|| hasFlag(FLAG_512) || hasIndentLevel();
		if (hasOption) {
			this.options = LittleEndianUtil.readShort(data, index);
			index += 2;
			bytesRead += 2;
		}
		if (hasFlag(FLAG_65536)) {
			this.secondaryOptions = LittleEndianUtil.readShort(data, index);
			index += 2;
			bytesRead += 2;
		}
		if (hasFlag(FLAG_2097152)) {
			this.spacing = LittleEndianUtil.readShort(data, index);
			index += 2;
			bytesRead += 2;
		}
		if (hasFlag(FLAG_4194304)) {
			this.leftMargin = LittleEndianUtil.readShort(data, index);
			index += 2;
			bytesRead += 2;
		}
		if (hasFlag(FLAG_8388608)) {
			this.rightMargin = LittleEndianUtil.readShort(data, index);
			index += 2;
			bytesRead += 2;
		}
		if (hasFlag(FLAG_131072)) {
			this.indent = LittleEndianUtil.readShort(data, index);
			index += 2;
			bytesRead += 2;
		}
		if (hasFlag(FLAG_262144)) {
			byte[] colorData = new byte[4];
			System.arraycopy(data, index, colorData, 0, 4);
			index += 4;
			bytesRead += 4;
			this.color = new ColorValue(colorData);
		}
		if (hasFlag(FLAG_524288)) {
			this.bulletFlags = LittleEndianUtil.readShort(data, index);
			index += 2;
			bytesRead += 2;
		}
		return bytesRead;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * Sets or clears the given bits in the mask and leaves the values already decoded untouched.
	 */
	public void setFlag(int flag, boolean enable) {
		setFlags(enable ? getFlags() | flag : getFlags() & ~flag);
	}

	public void setColor(ColorValue color) {
		this.color = color;
	}

	public void setOptions(short options) {
		this.options = options;
	}

	public boolean isFlag1() {
		return hasFlag(FLAG_1);
	}

	/**
	 * Same as setFlag but applied to the options short; the cast drops any bits above 15.
	 */
	public void setOption(int option, boolean enable) {
		setOptions(enable ? (short) (getOptions() | option) : (short) (getOptions() & ~option));
	}

	public void setSecondaryOptions(short secondaryOptions) {
		this.secondaryOptions = secondaryOptions;
	}

	public boolean isFlag2() {
		return hasFlag(FLAG_2);
	}

	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != 0;
	}

	public void setSpacing(short spacing) {
		this.spacing = spacing;
	}

	public boolean isFlag4() {
		return hasFlag(FLAG_4);
	}

	/**
	 * Tests the options short, not the mask; hasOption1 through hasOption512 reuse the FLAG_
	 * constants as option bits.
	 */
	public boolean hasOption(int option) {
		return (this.options & option) != 0;
	}

	public void setLeftMargin(short leftMargin) {
		this.leftMargin = leftMargin;
	}

	public boolean isFlag128() {
		return hasFlag(FLAG_128);
	}

	public void setRightMargin(short rightMargin) {
		this.rightMargin = rightMargin;
	}

	public boolean isFlag131072() {
		return hasFlag(FLAG_131072);
	}

	public void setIndent(short indent) {
		this.indent = indent;
	}

	public boolean isFlag524288() {
		return hasFlag(FLAG_524288);
	}

	public void setBulletFlags(short bulletFlags) {
		this.bulletFlags = bulletFlags;
	}

	public boolean isFlag262144() {
		return hasFlag(FLAG_262144);
	}

	public boolean isFlag65536() {
		return hasFlag(FLAG_65536);
	}

	public boolean isFlag2097152() {
		return hasFlag(FLAG_2097152);
	}

	public boolean isFlag4194304() {
		return hasFlag(FLAG_4194304);
	}

	public boolean isFlag8388608() {
		return hasFlag(FLAG_8388608);
	}

	public int getFlags() {
		return flags;
	}

	public short getOptions() {
		return options;
	}

	public boolean hasOption1() {
		return hasOption(FLAG_1);
	}

	public boolean hasOption2() {
		return hasOption(FLAG_2);
	}

	public boolean hasOption4() {
		return hasOption(FLAG_4);
	}

	public boolean hasOption16() {
		return hasOption(FLAG_16);
	}

	public boolean hasOption32() {
		return hasOption(FLAG_32);
	}

	public boolean hasOption128() {
		return hasOption(FLAG_128);
	}

	public boolean hasOption512() {
		return hasOption(FLAG_512);
	}

	/**
	 * True if any of bits 10 to 13 is set in the mask, which is one of the conditions that make an
	 * options short present.
	 */
	public boolean hasIndentLevel() {
		return (this.flags & MASK_INDENT_LEVEL) >> 10 != 0;
	}

	/**
	 * Reads the level from the options short: for options 0x0C00, (0x0C00 & 0x3C00) >> 10 gives 3.
	 */
	public short getIndentLevel() {
		return (short) ((this.options & MASK_INDENT_LEVEL) >> 10);
	}

	public short getSecondaryOptions() {
		return secondaryOptions;
	}

	public short getSpacing() {
		return spacing;
	}

	public short getLeftMargin() {
		return leftMargin;
	}

	public short getRightMargin() {
		return rightMargin;
	}

	/**
	 * Decoded values follow; each keeps its default of zero, or null for the colour, when its bit
	 * was clear.
	 */
	private int flags;
	private short options;
	private short secondaryOptions;
	private short spacing;
	private short leftMargin;
	private short rightMargin;
	private short indent;
	private ColorValue color;
	private short bulletFlags;
}
