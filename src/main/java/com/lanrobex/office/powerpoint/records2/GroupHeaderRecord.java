package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.AtomRecord;

/**
 * The atom (0x0FB7) that opens a group in a SlideListContainer or NotesListContainer; the records
 * after it up to the next one belong to its group. The body is kept as read.
 */
public class GroupHeaderRecord extends AtomRecord {
	public static final int TYPE = 0x0FB7;

	private byte[] data;

	public GroupHeaderRecord(byte[] source, int start, int len) {
		readHeader(source, start);
		// Copies at most the bytes left after the header, never a negative count: record length 16
		// at start 4 in 20 bytes keeps 8.
		data = new byte[Math.max(0, Math.min(getRecordLength(), source.length - (start + 8)))];
		System.arraycopy(source, start + 8, data, 0, data.length);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public byte[] getData() {
		return data;
	}
}
