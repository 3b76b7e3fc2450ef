/*
 * Reads a record of type 12007 whose body holds two little-endian ints, stored as offset and
 * length.
 */
package com.lanrobex.office.powerpoint.format.ppt.model.slide;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class TimeOffsetAtom extends PptRecord {

	public static final int VERSION = 0;
	public static final int TYPE = 12007;
	private int offset;
	private int length;

	/**
	 * constructor
	 * 
	 * @param record
	 *            the byte array with record to parse
	 * @param start
	 * @param length
	 */
	public TimeOffsetAtom(byte[] record, int start, int length) {
		this.parseRecord(record, start);
		// Here offset is a read cursor, not the field: the first int sits at start + 8, past the
		// header, and the second at start + 12.
		int offset = start + 8;
		this.offset = LittleEndianUtil.getInt(record, offset);
		offset += 4;
		this.length = LittleEndianUtil.getInt(record, offset);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getOffset() {
		return this.offset;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getLength() {
		return this.length;
	}
}
