/*
 * Keeps the byte at offset + 8 as a flag set with four named low bits, FLAG_1 through FLAG_8. Each
 * bit has its own isFlag helper that calls hasFlag, and setFlag sets or clears a bit in memory
 * only.
 */
package com.lanrobex.office.powerpoint.format.binary.records.misc;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class ShapeFlagsAtom extends PptRecord
{
	public static final int NONE = 0;
	public static final int FLAG_1 = 1;
	public static final int FLAG_2 = 2;
	public static final int FLAG_4 = 4;
	public static final int FLAG_8 = 8;

	public static final int RECORD_TYPE = 0x424;
	private byte flags;

	public ShapeFlagsAtom(byte[] data, int offset, int length)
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
	 * The cast back to byte keeps the low 8 bits, so clearing FLAG_2 from 0x0F gives 0x0D.
	 */
	public void setFlag(int flag, boolean set)
	{
		byte flags = getFlags();
		setFlags(set ? (byte) (flags | flag) : (byte) (flags & (~flag)));
	}

	/**
	 * True if any bit of flag is set, so a mask such as FLAG_1 | FLAG_8 asks whether either one is
	 * on.
	 */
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

	public boolean isFlag2()
	{
		return hasFlag(FLAG_2);
	}

	public boolean isFlag4()
	{
		return hasFlag(FLAG_4);
	}

	public boolean isFlag8()
	{
		return hasFlag(FLAG_8);
	}
}
