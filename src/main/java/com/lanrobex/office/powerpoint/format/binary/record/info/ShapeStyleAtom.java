/*
 * Keeps the byte at offset + 8 as an 8-bit flag set whose only named bit is FLAG_4. Helpers test,
 * set and clear bits in memory.
 */
package com.lanrobex.office.powerpoint.format.binary.record.info;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

/**
 * A single-byte flags atom.
 * 
 */
public class ShapeStyleAtom extends PptRecord
{
	public static final int NONE = 0;
	public static final int RECORD_TYPE = 0xBDC;
	public static final int FLAG_4 = 4;

	private byte flags;

	public ShapeStyleAtom(byte[] data, int offset, int length)
	{
		readHeader(data, offset);
		this.flags = data[offset + 8];
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	public void setFlags(byte flags)
	{
		this.flags = flags;
	}

	/**
	 * The byte widens to int with its sign before the OR or AND, but the cast back keeps the low 8
	 * bits; e.g. flags 0x80 with bit 4 set gives 0x84.
	 */
	public void setFlag(int flag, boolean set)
	{
		byte flags = this.getFlags();
		this.setFlags(set ? (byte) (flags | flag) : (byte) (flags & (~flag)));
	}

	public boolean hasFlag(int flag)
	{
		return (getFlags() & flag) != 0;
	}

	public byte getFlags()
	{
		return this.flags;
	}

	public boolean isFlag4()
	{
		return hasFlag(FLAG_4);
	}
}
