/*
 * Decodes a 4-byte little-endian flag word followed by optional fields, each present only when its
 * bit is set. Bits 0x800000, 0x2000000 and 0x1000000 select, in that reading order, a short, a
 * second short, and a pair of shorts wrapped in a BulletNumber. readFrom repeats the constructor's
 * parse and also returns the byte count.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.codec.LittleEndianUtil;

public class ShapeOptions {
	private int flags;
	private short firstValue;
	private short secondValue;
	private BulletNumber extra;
	
	public ShapeOptions(byte[] data, int off, int len) {
		flags = LittleEndianUtil.getInt(data, off);
		off += 4;
		
		// The read order differs from bit order: 0x2000000 is read before 0x1000000. Reordering
		// these blocks would shift every later field.
		if ( hasFlag(0x800000) ) {
			firstValue = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		
		if ( hasFlag(0x2000000) ) {
			secondValue = LittleEndianUtil.getShort(data, off);
			off += 2;
		}
		
		if ( hasFlag(0x1000000) ) {
			short count = LittleEndianUtil.getShort(data, off);
			off += 2;
			short limit = LittleEndianUtil.getShort(data, off);
			off += 2;
			extra = new BulletNumber(count, limit);
		}
	}
	
	public ShapeOptions() { }

	public int getFlags() {
		return flags;
	}
	
	/**
	 * Returns 4 plus 2 or 4 bytes per present field. For example, flags 0x3800000 set all three
	 * bits and give 4+2+2+4 = 12 bytes.
	 */
	public int readFrom( byte[] data, int off ) {
		int size = 0;
		flags = LittleEndianUtil.getInt(data, off);
		off += 4;
		size += 4;
		
		if ( hasFlag(0x800000) ) {
			firstValue = LittleEndianUtil.getShort(data, off);
			off += 2;
			size += 2;
		}
		
		if ( hasFlag(0x2000000) ) {
			secondValue = LittleEndianUtil.getShort(data, off);
			off += 2;
			size += 2;
		}
		
		if ( hasFlag(0x1000000) ) {
			short count = LittleEndianUtil.getShort(data, off);
			off += 2;
			size += 2;
			short limit = LittleEndianUtil.getShort(data, off);
			off += 2;
			size += 2;
			extra = new BulletNumber(count, limit);
		}
		
		return size;
	}
	
	public void setFlags(int flags) {
		this.flags = flags;
	}
	
	/**
	 * Sets or clears only the given bits. The matching field value is left as it was, so it keeps
	 * whatever it held before.
	 */
	public void setFlag(int bit, boolean value) {
		int flags = getFlags();
		
		if (value)
			setFlags(flags | bit);
		else
			setFlags(flags & ~bit);
	}
	
	public void setExtra(BulletNumber extra) {
		this.extra = extra;
	}
	
	public void setFirstValue(short firstValue) {
		this.firstValue = firstValue;
	}

	public boolean hasFirstValue() {
		return hasFlag(0x800000);
	}
	
	public boolean hasFlag(int bit) {
		return (getFlags() & bit) != 0;
	}
	
	public void setSecondValue(short secondValue) {
		this.secondValue = secondValue;
	}

	public boolean hasBulletType() {
		return hasFlag(0x2000000);
	}
	
	public boolean hasNumbering() {
		return hasFlag(0x1000000);
	}
	
	public short getFirstValue() {
		return firstValue;
	}

	/**
	 * Returns the short selected by bit 0x2000000, which is stored in secondValue.
	 */
	public short getBulletType() {
		return secondValue;
	}

	public BulletNumber getNumbering() {
		return extra;
	}
}
