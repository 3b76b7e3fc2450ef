/*
 * Holds one 32-bit little-endian integer read at offset + 8, past the header that readHeader
 * reads; setValue only replaces the value in memory.
 */
package com.lanrobex.office.powerpoint.format.binary.record.info;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class IntValueAtom extends PptRecord
{
	public static final int NONE = 0;
	public static final int RECORD_TYPE = 0xBC1;

	private int value;

	public IntValueAtom(byte[] data, int offset, int length)
	{
		readHeader(data, offset);
		this.value = LittleEndianUtil.getInt(data, offset + 8);
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}
}
