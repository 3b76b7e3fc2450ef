package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

/**
 * The container (0x0FC8) that opens a DocumentTextInfoContainer; its children are read as records.
 */
public class TextInfoRecord extends ContainerRecord {
	/**
	 * 0x0FC8 is 4040.
	 */
	public static final int TYPE = 0x0FC8;

	public TextInfoRecord(byte[] data, int off, int len) {
		readHeader(data, off);
		// len includes the 8-byte header, so the offset and the length both shift by 8.
		childRecords = RecordParser.parseRecords(data, off + 8, len - 8);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
