package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * Holds a single int value that follows the 8-byte record header.
 */
public class IntAtom2 extends PptRecord {
	/**
	 * The value represented by this atom.
	 */
	private int value;
	/**
	 * default value.
	 */
	public static final int DEFAULT_VALUE = 0;
	/**
	 * record type
	 */
	public static final int TYPE = 3998;

	/**
	 * @param data byte array containing record
	 * @param offset offset within array to start parsing
	 * @param size records size
	 */
	public IntAtom2(byte[] data, int offset, int size) {
		this.readHeader(data, offset);
		// Reads four little-endian bytes right after the 8-byte header. With offset 100 the value
		// comes from bytes 108 to 111, so data must hold at least offset + 12 bytes.
		this.value = LittleEndianUtil.getInt(data, offset + 8);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Sets the integer value.
	 * @param i the integer value.
	 */
	public void setValue(int i) {
		this.value = i;
	}

	/**
	 * Returns the value of this integer.
	 * @return the value of the integer.
	 */
	public int getValue() {
		return this.value;
	}
	
}
