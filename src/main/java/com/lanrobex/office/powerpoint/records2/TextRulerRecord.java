/*
 * Holds one TextRulerData parsed from the body that follows the 8-byte header, with accessors to
 * read or replace it.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class TextRulerRecord extends PptRecord {
	public static final int TYPE = 4006;
	private TextRulerData ruler;
	
	public TextRulerRecord(byte[] data, int off, int len) {
		readHeader(data, off);
		// record data starts after the 8 byte header
		int dataOffset = off + 8;
		// Only the header's data length is handed on; the constructor's len argument is not used
		// here.
		ruler = new TextRulerData(data, dataOffset, getDataLength());
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
	
	public void setRuler(TextRulerData ruler) {
		this.ruler = ruler;
	}

	
	public TextRulerData getRuler() {
		return ruler;
	}
}
