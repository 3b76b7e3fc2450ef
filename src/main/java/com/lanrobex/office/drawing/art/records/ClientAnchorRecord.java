/*
 * Reads a record through the base class, then takes four 32-bit edges from the start of its body,
 * which the getters return as read.
 */
package com.lanrobex.office.drawing.art.records;

import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * An anchor rectangle of four 32-bit values: left, top, right, bottom.
 */
public class ClientAnchorRecord extends Record {
	protected int left;
	protected int top;
	protected int right;
	protected int bottom;

	@Override
	public int read(byte[] raw, int off, RecordFactory factory) {
		int size = super.read(raw, off, factory);
		byte[] data = getData();
		// A body under 16 bytes leaves all four edges at 0 unless a subclass's read sets them
		// afterwards.
		if (data.length >= 16) {
			left = LittleEndianUtil.readInt(data, 0);
			top = LittleEndianUtil.readInt(data, 4);
			right = LittleEndianUtil.readInt(data, 8);
			bottom = LittleEndianUtil.readInt(data, 12);
		}
		return size;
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
}
