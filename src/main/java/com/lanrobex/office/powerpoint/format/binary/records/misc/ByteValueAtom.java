/*
 * Keeps the single byte at offset + 8, after the header readHeader reads, as a signed value.
 * setValue only replaces it in memory.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

/**
 * Represents a single-byte value.
 * 
 */
public class ByteValueAtom extends PptRecord {
	public static final int NONE = 0;
	public static final int RECORD_TYPE = 0xBDD;

	private byte value;

	public ByteValueAtom(byte[] data, int offset, int length)
	{
		readHeader(data, offset);
		this.value = data[offset + 8];
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	public void setValue(byte value)
	{
		this.value = value;
	}

	public byte getValue()
	{
		return this.value;
	}
}
