package com.lanrobex.office.powerpoint.binary.format.model.drawing.shape;

import com.lanrobex.office.powerpoint.format.ppt.model.core.AtomRecord;

/**
 * The shape data atom of a PictureContainer; the body is kept as read.
 */
public class ShapeData extends AtomRecord {
	private byte[] data;

	public ShapeData(byte[] source, int start, int len) {
		readHeader(source, start);
		// Takes the record length after the 8-byte header, but never past the source's end. For
		// example, length 100 with 50 bytes left keeps 50; a negative result becomes 0.
		data = new byte[Math.max(0, Math.min(getRecordLength(), source.length - (start + 8)))];
		System.arraycopy(source, start + 8, data, 0, data.length);
	}

	@Override
	public long getRecordType() {
		return getType();
	}

	public byte[] getData() {
		return data;
	}
}
