/*
 * Parses one fixed 44-byte entry into flags, bounds, a type byte, a subtype byte and a 34-byte
 * data area. It then reads the first two data bytes as a little-endian kind and builds a
 * KindZeroBlock or a KindOneBlock from that same area. The parsed views and the raw data are
 * stored side by side. Each setter replaces one field on its own, so nothing keeps them in step
 * after construction.
 */
package com.lanrobex.office.powerpoint.format.binary.record.info;

import com.lanrobex.office.powerpoint.format.binary.record.types.Bounds;
import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * Represents a 44-byte info block holding a block of kind 0 or kind 1.
 * 
 */
public class BlockInfo
{
	/**
	 * Bit tested by isPrimary against the 16-bit flags.
	 */
	public static final int FLAG_PRIMARY = 1;

	private short flags;
	private Bounds bounds;
	private byte type;
	private byte subType;
	private byte[] data;
	private KindZeroBlock kindZeroBlock;
	private KindOneBlock kindOneBlock;

	public BlockInfo(byte[] raw)
	{
		int offset = 0;
		flags = LittleEndianUtil.getShort(raw, offset);
		offset += 2;
		byte[] sl = new byte[6];
		System.arraycopy(raw, offset, sl, 0, sl.length);
		offset += sl.length;
		this.bounds = new Bounds(sl);

		type = raw[offset];
		offset += 1;

		subType = raw[offset];
		offset += 1;

		// 2 flag bytes, 6 bounds bytes, 1 type byte and 1 subtype byte leave 34 of the 44 bytes,
		// which is exactly the size both kind blocks parse.
		data = new byte[34];
		System.arraycopy(raw, offset, this.data, 0, data.length);

		// Bytes 01 00 give kind 1. A kind other than 0 or 1 leaves both block fields null.
		short kind = LittleEndianUtil.getShort(data, 0);
		if (0 == kind)
		{
			kindZeroBlock = new KindZeroBlock(data);
			kindOneBlock = null;
		}
		else if (1 == kind)
		{
			kindZeroBlock = null;
			kindOneBlock = new KindOneBlock(data);
		}
	}

	public void setType(byte type)
	{
		this.type = type;
	}

	/**
	 * Sets or clears only the bits in flag; e.g. flags 3 with FLAG_PRIMARY cleared gives 2.
	 */
	public void setFlag(int flag, boolean set)
	{
		short flags = this.getFlags();
		this.setFlags(set ? (short) (flags | flag) : (short) (flags & (~flag)));
	}

	public void setBounds(Bounds bounds)
	{
		this.bounds = bounds;
	}

	public void setKindOneBlock(KindOneBlock kindOneBlock)
	{
		this.kindOneBlock = kindOneBlock;
	}

	public void setKindZeroBlock(KindZeroBlock kindZeroBlock)
	{
		this.kindZeroBlock = kindZeroBlock;
	}

	public void setFlags(short flags)
	{
		this.flags = flags;
	}

	/**
	 * Only the raw area changes; the kind blocks built from the old data stay as they were.
	 */
	public void setData(byte[] data)
	{
		this.data = data;
	}

	public boolean isPrimary()
	{
		return hasFlag(FLAG_PRIMARY);
	}

	public boolean hasFlag(int flag)
	{
		return (getFlags() & flag) != 0;
	}

	public short getFlags()
	{
		return this.flags;
	}

	public void setSubType(byte subType)
	{
		this.subType = subType;
	}

	public Bounds getBounds()
	{
		return this.bounds;
	}

	public byte getType()
	{
		return this.type;
	}

	public byte getSubType()
	{
		return this.subType;
	}

	public byte[] getData()
	{
		return this.data;
	}

	public KindZeroBlock getKindZeroBlock()
	{
		return this.kindZeroBlock;
	}

	public KindOneBlock getKindOneBlock()
	{
		return this.kindOneBlock;
	}
}
