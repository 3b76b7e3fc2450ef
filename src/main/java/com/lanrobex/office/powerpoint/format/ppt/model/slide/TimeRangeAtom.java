/*
 * Reads a record of type 12006 whose body is a start and an end value, each a little-endian int.
 */
package com.lanrobex.office.powerpoint.format.ppt.model.slide;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class TimeRangeAtom extends PptRecord {
	
	public static final int VERSION = 0;
	public static final int TYPE = 12006;
	private int start;
	private int end;

	/**
	 * constructor
	 * 
	 * @param record
	 *            the byte array with record to parse
	 * @param offset
	 * @param length
	 */
	public TimeRangeAtom(byte[] record, int offset, int length) {		
		this.parseRecord(record, offset);
		// The local start is a read cursor: the start value sits at offset + 8, past the header,
		// and the end value at offset + 12.
		int start = offset + 8;
		this.start = LittleEndianUtil.getInt(record, start);
		start += 4;
		this.end = LittleEndianUtil.getInt(record, start);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getStart() {
		return this.start;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getEnd() {
		return this.end;
	}
}
