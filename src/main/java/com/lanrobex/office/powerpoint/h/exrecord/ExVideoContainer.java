package com.lanrobex.office.powerpoint.h.exrecord;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

/**
 * The video container (0x1005) an ExVideoContainerRecord opens with; its children (the media atom
 * and the path) are read as records.
 */
public class ExVideoContainer extends ContainerRecord {
	public static final int TYPE = 0x1005;

	public ExVideoContainer(byte[] b, int start, int len) {
		readHeader(b, start);
		// Children start after the 8-byte header and len includes that header, so a 40-byte record
		// parses 32 bytes of children.
		childRecords = RecordParser.parse(b, start + 8, len - 8);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
