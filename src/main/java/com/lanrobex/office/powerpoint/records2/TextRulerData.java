/*
 * Decodes a ruler description: a 4-byte little-endian flag word, then optional fields that are
 * present only when their flag bit is set. The fields are read in a fixed order that does not
 * follow bit order, so each value's offset depends on every earlier set bit. Only the constructor
 * parses. The setters change fields and flags independently, and a getter returns 0 or null when
 * its field's bit was clear at parse time.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.codec.LittleEndianUtil;

public class TextRulerData {
	/**
	 * Each constant is named after its bit value. Note that the constructor checks them in the
	 * order 0x2, 0x1, 0x4, 0x8, 0x100, 0x10, 0x200, 0x20, 0x400, 0x40, 0x800, 0x80, 0x1000, not in
	 * numeric order.
	 */
	public static final int FLAG_1 = 0x1;
	public static final int FLAG_2 = 0x2;
	public static final int FLAG_4 = 0x4;
	public static final int FLAG_8 = 0x8;
	public static final int FLAG_16 = 0x10;
	public static final int FLAG_32 = 0x20;
	public static final int FLAG_64 = 0x40;
	public static final int FLAG_128 = 0x80;
	public static final int FLAG_256 = 0x100;
	public static final int FLAG_512 = 0x200;
	public static final int FLAG_1024 = 0x400;
	public static final int FLAG_2048 = 0x800;
	public static final int FLAG_4096 = 0x1000;
	
	private int flags;
	private short firstMargin;
	private short defaultTab;
	/**
	 * Stays null unless bit 0x4 was set when parsing or setTabStops has been called.
	 */
	private CountedRecordArray tabStops;
	private short leftMargin;
	private short indentLevel;
	private short rightMargin;
	private short lineSpacing;
	private short tabSpacing;
	private short spaceBefore;
	private short spaceAfter;
	private short bulletSize;
	private short indentStep;
	private short wrapWidth;
	
	/**
	 * The len argument is not consulted. Reading stops after the last flagged field, so data must
	 * hold every field the flags announce. Example: flags 0x0D (bits 0x1, 0x4 and 0x8) with two
	 * tab stops read 4 + 2 + 2 + 2*4 + 2 = 18 bytes.
	 */
	public TextRulerData(byte[] data, int off, int len) {
		flags = LittleEndianUtil.getInt(data, off);
		off += 4;
		
		// 0x2
		if ( hasFlag(FLAG_2) ) {
			firstMargin = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		// 0x1
		if ( hasFlag(FLAG_1) ) {
			defaultTab = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		// 0x4
		if ( hasFlag(FLAG_4) ) {
			short count = LittleEndianUtil.getShort(data, off);
			off += 2;
			// count is a signed short, and a negative value makes this allocation throw
			// NegativeArraySizeException. Each tab stop takes 4 bytes: a position short, then a
			// type short.
			TabStop[] tabStops = new TabStop[count];
			for ( int p = 0; p != count; p++ ) {
				short pos = LittleEndianUtil.getShort(data, off);
				off += 2;
				short type = LittleEndianUtil.getShort(data, off);
				tabStops[p] = new TabStop(pos, type);
				off += 2;
			}
			
			// The count read from data is kept alongside the array it sized.
			this.tabStops = new CountedRecordArray(count, tabStops);
		}
		// 0x8
		if ( hasFlag(FLAG_8) ) {
			leftMargin = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		// 0x100
		if ( hasFlag(FLAG_256) ) {
			indentLevel = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		// 0x10
		if ( hasFlag(FLAG_16) ) {
			rightMargin = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		// 0x200
		if ( hasFlag(FLAG_512) ) {
			lineSpacing = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		// 0x20
		if ( hasFlag(FLAG_32) ) {
			tabSpacing = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		// 0x400
		if ( hasFlag(FLAG_1024) ) {
			spaceBefore = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		// 0x40
		if ( hasFlag(FLAG_64) ) {
			spaceAfter = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		// 0x800
		if ( hasFlag(FLAG_2048) ) {
			bulletSize = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		// 0x80
		if ( hasFlag(FLAG_128) ) {
			indentStep = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		// 0x1000
		if ( hasFlag(FLAG_4096) ) {
			wrapWidth = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}
	
	/**
	 * Changes only the flag word. The matching field keeps its current value, so setting a bit
	 * whose field was never read still leaves that getter returning 0 or null.
	 */
	public void setFlag( int flag, boolean set ) {
		int flags = getFlags();
		
		if ( set ) setFlags(flags | flag);
		else setFlags(flags & ~flag);
	}

	
	public void setTabStops(CountedRecordArray tabStops) {
		this.tabStops = tabStops;
	}

	
	public void setFirstMargin(short firstMargin) {
		this.firstMargin = firstMargin;
	}

	
	public short getFirstMargin() {
		return firstMargin;
	}
	
	/**
	 * Returns true if any of the given bits is set, so ORing several bits together tests for at
	 * least one of them.
	 */
	public boolean hasFlag( int bit ) {
		return (getFlags() & bit) != 0;
	}

	
	public void setDefaultTab(short defaultTab) {
		this.defaultTab = defaultTab;
	}

	
	public short getDefaultTab() {
		return defaultTab;
	}

	
	public void setLeftMargin(short leftMargin) {
		this.leftMargin = leftMargin;
	}

	
	public CountedRecordArray getTabStops() {
		return tabStops;
	}

	
	public void setIndentLevel(short indentLevel) {
		this.indentLevel = indentLevel;
	}

	
	public short getLeftMargin() {
		return leftMargin;
	}

	
	public void setRightMargin(short rightMargin) {
		this.rightMargin = rightMargin;
	}

	
	public short getIndentLevel() {
		return indentLevel;
	}

	
	public void setLineSpacing(short lineSpacing) {
		this.lineSpacing = lineSpacing;
	}

	
	public short getRightMargin() {
		return rightMargin;
	}

	
	public void setTabSpacing(short tabSpacing) {
		this.tabSpacing = tabSpacing;
	}

	
	public short getLineSpacing() {
		return lineSpacing;
	}

	
	public void setSpaceBefore(short spaceBefore) {
		this.spaceBefore = spaceBefore;
	}

	
	public short getTabSpacing() {
		return tabSpacing;
	}

	
	public void setSpaceAfter(short spaceAfter) {
		this.spaceAfter = spaceAfter;
	}

	
	public short getSpaceBefore() {
		return spaceBefore;
	}

	
	public void setBulletSize(short bulletSize) {
		this.bulletSize = bulletSize;
	}

	
	public short getSpaceAfter() {
		return spaceAfter;
	}

	
	public void setIndentStep(short indentStep) {
		this.indentStep = indentStep;
	}

	
	public short getBulletSize() {
		return bulletSize;
	}

	
	public void setWrapWidth(short width) {
		this.wrapWidth = width;
	}

	
	public short getIndentStep() {
		return indentStep;
	}

	
	public short getWrapWidth() {
		return wrapWidth;
	}
}
