package com.lanrobex.office.powerpoint.format.records.document;

import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.ppt.model.core.AtomRecord;

/**
 * The document atom (0x03E9): slide and notes sizes, then the persist ids of the notes master and
 * the handout master.
 */
public class DocumentRecord extends AtomRecord {
	public static final int TYPE = 1001;

	private int notesMasterId;

	public DocumentRecord(byte[] source, int start, int len) {
		readHeader(source, start);
		notesMasterId = LittleEndianUtil.getInt(source, start + 8 + 24);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public int getNotesMasterId() {
		return notesMasterId;
	}
}
