/*
 * Keeps the byte at offset + 8 as an 8-bit flag set whose only named bit is FLAG_1. Helpers test,
 * set and clear bits in memory.
 */
package com.lanrobex.office.powerpoint.format.binary.record.info;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

/**
 * A single-byte flags atom.
 * 
 */
public class ShapeTypeAtom extends PptRecord
{
	public static final int NONE = 0;
	public static final int FLAG_1 = 1;

	public static final int RECORD_TYPE = 0xBDB;
	private byte flags;

	public ShapeTypeAtom(byte[] data, int offset, int length)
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
	 * Setting FLAG_1 on flags 0 gives 1. Clearing it from 3 gives 2, and the other bits stay
	 * because the mask is ~flag.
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

	public boolean isFlag1()
	{
		return hasFlag(FLAG_1);
	}
}
