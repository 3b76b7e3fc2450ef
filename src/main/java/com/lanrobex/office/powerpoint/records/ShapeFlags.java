/*
 * Reads three 4-byte little-endian integers after the 8-byte header: a shape id, a flags word and
 * a group id. The flag helpers work only on the in-memory flags word, through getFlags and
 * setFlags, so overriding those two methods changes every helper.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ShapeFlags extends PptRecord {
	public static final int VERSION = 0;
	public static final int RECORD_TYPE = 61748;
	public static final int FLAG_BIT0 = 1;
	public static final int FLAG_BIT1 = 2;
	public static final int FLAG_BIT2 = 4;
	public static final int FLAG_BIT3 = 8;
	public static final int FLAG_BIT4 = 16;
	public static final int FLAG_BIT5 = 32;
	private int shapeId;
	private int flags;
	private int groupId;

	public ShapeFlags(byte[] source, int start, int len)
	{
		readHeader(source, start);
		this.shapeId = LittleEndianUtil.readInt(source, start + 0 + 8);
		this.flags = LittleEndianUtil.readInt(source, start + 4 + 8);
		this.groupId = LittleEndianUtil.readInt(source, start + 8 + 8);
	}

	public int getShapeId()
	{
		return this.shapeId;
	}

	/**
	 * Returns true when any bit of mask is set, not only when all are. With flags 0x2,
	 * hasFlag(0x3) is true.
	 */
	public boolean hasFlag(int mask)
	{
		return (getFlags() & mask) != 0;
	}

	public boolean isFlagBit0()
	{
		return hasFlag(1);
	}

	public boolean isFlagBit1()
	{
		return hasFlag(2);
	}

	public boolean isFlagBit2()
	{
		return hasFlag(4);
	}

	public boolean isFlagBit3()
	{
		return hasFlag(8);
	}

	public boolean isFlagBit4()
	{
		return hasFlag(16);
	}

	public boolean isFlagBit5()
	{
		return hasFlag(32);
	}

	public int getFlags()
	{
		return this.flags;
	}

	public int getGroupId()
	{
		return this.groupId;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	/**
	 * Sets or clears just the mask bits and leaves the others alone. With flags 0x5, setFlag(4,
	 * false) gives 0x1 and setFlag(2, true) gives 0x7.
	 */
	public void setFlag(int mask, boolean value)
	{
		int i = getFlags();
		setFlags(value ? i | mask : i & ~mask);
	}

	public void setFlags(int flags)
	{
		this.flags = flags;
	}

	public void setGroupId(int groupId)
	{
		this.groupId = groupId;
	}

	public void setShapeId(int shapeId)
	{
		this.shapeId = shapeId;
	}
}
