/*
 * Reads one 4-byte little-endian integer right after the 8-byte header and keeps it as count.
 * setCount changes only the in-memory value, and nothing checks that it is non-negative.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class SlideCountAtom extends PptRecord
{
	public static final int VERSION = 0;
	public static final int RECORD_TYPE = 11008;
	private int count;

	public SlideCountAtom(byte[] source, int start, int len)
	{
		readHeader(source, start);
		this.count = LittleEndianUtil.readInt(source, start + 8);
	}

	public int getCount()
	{
		return this.count;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	public void setCount(int count)
	{
		this.count = count;
	}
}
