/*
 * Copies the whole record body, getRecordLength() bytes starting 8 past offset, into its own
 * array. setData then stores the given array reference as it is.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

/**
 * Represents binary data.
 * 
 */
public class BinaryDataAtom2 extends PptRecord
{
	public static final int NONE = 0;
	public static final int RECORD_TYPE = 0x427;
	private byte[] data;

	public BinaryDataAtom2(byte[] data, int offset, int length)
	{
		readHeader(data, offset);
		this.data = new byte[getRecordLength()];
		System.arraycopy(data, offset + 8, this.data, 0, this.data.length);
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}
	
	public void setData(byte[] data)
	{
		this.data = data;
	}

	public byte[] getData()
	{
		return this.data;
	}
}
