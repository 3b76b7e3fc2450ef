/*
 * Reads one 4-byte little-endian integer after the 8-byte header as time. TimeNodeContainer keeps
 * the last such atom among its children, and setTime changes only the in-memory value.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class SlideTimeAtom extends PptRecord {
	public static final int RECORD_TYPE = 11015;
	private int time;

	public SlideTimeAtom(byte[] source, int start, int len)
	{
		readHeader(source, start);
		this.time = LittleEndianUtil.readInt(source, start + 8);
	}

	public int getTime()
	{
		return this.time;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	public void setTime(int time)
	{
		this.time = time;
	}
}
