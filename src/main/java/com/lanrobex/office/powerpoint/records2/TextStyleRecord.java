/*
 * Parses a record whose whole body after the 8-byte header is one TextStyleProperties block,
 * exposed through a getter and a setter.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class TextStyleRecord extends PptRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4009;
	private TextStyleProperties style;
	
	public TextStyleRecord(byte[] data, int off, int len) {
		readHeader(data, off);
		// record data starts after the 8 byte header
		int dataOffset = off + 8;
		// This constructor form reads only the fields its flags select, so any body bytes after
		// them are left unread.
		style = new TextStyleProperties(data, dataOffset, getDataLength());
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
	
	public void setStyle(TextStyleProperties style) {
		this.style = style;
	}

	
	public TextStyleProperties getStyle() {
		return style;
	}
}
