package com.lanrobex.office.powerpoint.h.exrecord;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

/**
 * The object atom (0x0FC3) of an ExEmbedContainer; the body is kept as read.
 */
public class MediaBlock extends PptRecord {
	public static final int TYPE = 0x0FC3;

	private byte[] data;

	public MediaBlock(byte[] b, int start, int len) {
		readHeader(b, start);
		// The copy is capped at the bytes left in b after the 8-byte header, and at 0, so an
		// oversized record length cannot read past the array.
		data = new byte[Math.max(0, Math.min(getRecordLength(), b.length - (start + 8)))];
		System.arraycopy(b, start + 8, data, 0, data.length);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public byte[] getData() {
		return data;
	}
}
