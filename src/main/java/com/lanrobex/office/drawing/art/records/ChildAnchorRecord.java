package com.lanrobex.office.drawing.art.records;

import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * The anchor of a top-level shape (0xF010) in master units: top, left, right, bottom, as 16-bit
 * values in an 8-byte body or as 32-bit values in a 16-byte body.
 */
public class ChildAnchorRecord extends ClientAnchorRecord {

	@Override
	public int read(byte[] raw, int off, RecordFactory factory) {
		// For 16 bytes or more, super.read has already filled left, top, right and bottom from
		// offsets 0, 4, 8 and 12.
		int size = super.read(raw, off, factory);
		byte[] data = getData();
		// Here only top and left are read again, in swapped order. Right and bottom keep what
		// super.read set.
		if (data.length >= 16) {
			top = LittleEndianUtil.readInt(data, 0);
			left = LittleEndianUtil.readInt(data, 4);
		} else if (data.length >= 8) {
			top = LittleEndianUtil.readShort(data, 0);
			left = LittleEndianUtil.readShort(data, 2);
			right = LittleEndianUtil.readShort(data, 4);
			bottom = LittleEndianUtil.readShort(data, 6);
		}
		return size;
	}
}
