/*
 * Reads a record whose body is a packed run of 4-byte color entries and turns each entry into a
 * ColorRef. The reported sizes come from the colors array. The body length must fit in the buffer
 * and be a whole multiple of 4.
 */
package com.lanrobex.office.drawing.art.records;

import com.lanrobex.office.drawing.art.types.ColorRef;
import com.lanrobex.office.exceptions.InvalidDataException;

public class ColorMruRecord extends Record {

	public static final short TYPE = (short) -3814;//(short)0xF11A	
	public static final String NAME = "OliveArtColorMRU";
	private int colorCount;
	private ColorRef[] colors;

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getDataSize() {
		return colors.length * 4;
	}
	

	@Override
	public int read(byte[] raw, int off, RecordFactory factory) {
		int reclen = readHeader(raw, off);
		int ptr = off + 8;
		if (reclen < 0 || reclen > raw.length - ptr) {
			throw new InvalidDataException("Record length " + reclen + " exceeds available data.");
		}

		// Counts whole entries only: a 12-byte body gives 3 colors, and a 14-byte body leaves 2
		// bytes over, which is rejected below.
		colorCount = reclen / 4;
		colors = new ColorRef[colorCount];

		int offset = 0;
		for (int i = 0; i != colorCount; i++) {
			byte[] cb = new byte[4];
			System.arraycopy(raw, ptr + offset, cb, 0, 4);
			offset += 4;
			colors[i] = new ColorRef(cb);
		}

		int remaining = reclen - offset;
		if (remaining != 0) {
			throw new InvalidDataException("Expecting no remaining data but got " + remaining + " byte(s).");
		}	

		// Since remaining is zero here, this equals 8 plus the body length.
		return 8 + offset + remaining;
	}
	/**
	 * Gets the count field.
	 */
	public int getCount() {
		return colorCount;
	}

	/**
	 * Sets the count field.
	 */
	public void setColorCount(int count) {
		// Changes only the stored count; getSize and getDataSize follow the colors array, not this
		// value.
		this.colorCount = count;
	}

	/**
	 * Gets the colors field.
	 */
	public ColorRef[] getColors() {
		return colors;
	}

	/**
	 * Sets the colors field.
	 */
	public void setColors(ColorRef[] colors) {
		this.colors = colors;
	}

	@Override
	public int getSize() {
		return 8 + colors.length * 4;
	}

}
