/*
 * Decodes a text style block: a 4-byte little-endian flag word followed by optional fields chosen
 * by bits 0x1, 0x2, 0x4, 0x40, 0x20 and 0x200, read in that order. The constructor and readFrom
 * parse the same layout, but readFrom also returns the bytes consumed so consecutive blocks can be
 * walked. Two helpers split the color int into a low 4-bit index and its top bit.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.codec.LittleEndianUtil;

public class TextStyleProperties {
	public static final int FLAG_1 = 0x1;
	public static final int FLAG_2 = 0x2;
	public static final int FLAG_4 = 0x4;
	public static final int FLAG_32 = 0x20;
	public static final int FLAG_64 = 0x40;
	public static final int FLAG_512 = 0x200;
	
	public static final int MASK_15 = 0xF;
	public static final int FLAG_SIGN_BIT = 0x80000000;
	
	private int flags;
	private ShortFlagSet alignment;
	private short indentLevel;
	private short fontSize;
	private short fontIndex;
	private int color;
	private CountedIntArray extra;
	
	/**
	 * The len argument is not consulted; the flags alone decide how many bytes are read.
	 */
	public TextStyleProperties(byte[] data, int off, int len) {
		flags = LittleEndianUtil.getInt(data, off);
		off += 4;
		
		if (hasFlag(FLAG_1)) {
			alignment = new ShortFlagSet(LittleEndianUtil.getShort(data, off));
			off += 2;
		}
		
		if ( hasFlag(FLAG_2) ) {
			indentLevel = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		
		if ( hasFlag(FLAG_4) ) {
			fontSize = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		
		// Bit 0x40 is checked before 0x20, so the 2-byte font index comes before the 4-byte color
		// in the data.
		if ( hasFlag(0x40) ) {
			fontIndex = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		
		if ( hasFlag(0x20) ) {
			color = LittleEndianUtil.getInt(data, off);
			off += 4;
		}
		
		// Bit 0x200 adds a 4-byte count followed by count 4-byte ints. A negative count makes the
		// array allocation throw NegativeArraySizeException.
		if ( hasFlag(0x200) ) {
			int count = LittleEndianUtil.getInt(data, off);
			off += 4;
			
			int[] values = new int[count];
			for ( int p = 0; p != count; p++ ) {
				int value = LittleEndianUtil.getInt(data, off);
				off += 4;
				
				values[p] = value;
			}
			
			extra = new CountedIntArray(count, values);
		}
	}
	
	public TextStyleProperties() { }

	
	public int getFlags() {
		return flags;
	}
	
	/**
	 * Example: flags 0x205 read 4 for the flags, 2 for bit 0x1, 2 for bit 0x4, 4 for the count and
	 * 4*n for the values. With n = 3 that totals 24 bytes.
	 */
	public int readFrom( byte[] data, int off ) {
		int size = 0;
		
		flags = LittleEndianUtil.getInt(data, off);
		off += 4;
		size += 4;
		
		if (hasFlag(FLAG_1)) {
			alignment = new ShortFlagSet(LittleEndianUtil.getShort(data, off));
			off += 2;
			size += 2;
		}
		
		if ( hasFlag(FLAG_2) ) {
			indentLevel = LittleEndianUtil.getShort(data, off);
			off += 2;
			size += 2;
		}
		
		if ( hasFlag(FLAG_4) ) {
			fontSize = LittleEndianUtil.getShort(data, off);
			off += 2;
			size += 2;
		}
		
		if ( hasFlag(0x40) ) {
			fontIndex = LittleEndianUtil.getShort(data, off);
			off += 2;
			size += 2;
		}
		
		if ( hasFlag(0x20) ) {
			color = LittleEndianUtil.getInt(data, off);
			off += 4;
			size += 4;
		}
		
		if ( hasFlag(0x200) ) {
			int count = LittleEndianUtil.getInt(data, off);
			off += 4;
			size += 4;
			
			int[] values = new int[count];
			for ( int p = 0; p != count; p++ ) {
				int value = LittleEndianUtil.getInt(data, off);
				off += 4;
				size += 4;
				
				values[p] = value;
			}
			
			extra = new CountedIntArray(count, values);
		}
		
		return size;
	}

	
	public void setFlags(int flags) {
		this.flags = flags;
	}
	
	/**
	 * Only the flag word changes; the optional field for that bit keeps its current value.
	 */
	public void setFlag(int bit, boolean set) {
		int flags = getFlags();
		
		if ( set ) setFlags(flags | bit);
		else setFlags(flags & ~bit);
	}

	
	public void setExtra(CountedIntArray extra) {
		this.extra = extra;
	}

	
	public void setAlignment(ShortFlagSet alignment) {
		this.alignment = alignment;
	}

	
	public void setIndentLevel(short indentLevel) {
		this.indentLevel = indentLevel;
	}

	
	public ShortFlagSet getAlignment() {
		return alignment;
	}
	
	public boolean hasFlag( int bit ) {
		return (getFlags() & bit) != 0;
	}

	
	public void setFontSize(short fontSize) {
		this.fontSize = fontSize;
	}

	
	public short getIndentLevel() {
		return indentLevel;
	}

	
	public void setColor(int color) {
		this.color = color;
	}

	
	public void setFontIndex(short fontIndex) {
		this.fontIndex = fontIndex;
	}

	
	public short getFontSize() {
		return fontSize;
	}

	
	public short getFontIndex() {
		return fontIndex;
	}

	
	public int getColor() {
		return color;
	}

	
	/**
	 * Keeps the low four bits of color. For example, color 0x8000001A gives 0xA, which is 10.
	 */
	public short getColorIndex() {
		return (short)(color & MASK_15);
	}
	
	/**
	 * The unsigned shift moves bit 31 down to bit 0, so the result is 1 when the top bit of color
	 * is set and 0 otherwise. For 0x8000001A it is 1.
	 */
	public short getColorFlag() {
		return (short)((color & FLAG_SIGN_BIT) >>> 31);
	}

	
	public CountedIntArray getExtra() {
		return extra;
	}
}
