/*
 * Reads a single 4-byte little-endian integer right after the 8-byte header as number.
 * ProgBinaryContainer joins such an atom with a ShapeTreeContainer that directly follows it into a
 * ProgPair.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class SlideNumberAtom extends PptRecord
{
	public static final int VERSION = 0;
	public static final int RECORD_TYPE = 11018;
	private int number;

	public SlideNumberAtom(byte[] source, int start, int len)
	{
		readHeader(source, start);
		this.number = LittleEndianUtil.readInt(source, start + 8);
	}

	public int getNumber()
	{
		return this.number;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	public void setNumber(int number)
	{
		this.number = number;
	}
}
