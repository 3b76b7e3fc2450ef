/*
 * Splits a 34-byte area into kind, flags, a first bounds, a count, a second and a third bounds, an
 * extra short and an 8-byte payload. All fields are read in one forward pass, with shorts in
 * little-endian order. BlockInfo builds it when the area's first two bytes read as kind 1. The
 * getters and setters then work on the parsed fields only.
 */
package com.lanrobex.office.powerpoint.format.binary.record.info;

import com.lanrobex.office.powerpoint.format.binary.record.types.Bounds;
import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * Represents an info block of kind 1.
 * 
 */
public class KindOneBlock
{
	
	/**
	 * Kind value for which BlockInfo builds this class.
	 */
	public static final int KIND_ONE = 1;
	private short kind;
	private short flags;
	private Bounds firstBounds;
	private short count;
	private Bounds secondBounds;
	private Bounds thirdBounds;
	private short extra;
	private byte[] payload;

	/**
	 * The sizes add up to 2+2+6+2+6+6+2+8 = 34, the length BlockInfo passes; a shorter array makes
	 * arraycopy throw.
	 */
	public KindOneBlock(byte[] raw)
	{
		int offset = 0;
		this.kind = LittleEndianUtil.getShort(raw, offset);
		offset += 2;
		this.flags = LittleEndianUtil.getShort(raw, offset);
		offset += 2;
		byte[] sl = new byte[6];
		System.arraycopy(raw, offset, sl, 0, sl.length);
		offset += sl.length;
		this.firstBounds = new Bounds(sl);
		this.count = LittleEndianUtil.getShort(raw, offset);
		offset += 2;
		// sl gets a new array before each copy, so a Bounds built earlier never sees later bytes,
		// even if it keeps the array it was given.
		sl = new byte[6];
		System.arraycopy(raw, offset, sl, 0, sl.length);
		offset += sl.length;
		this.secondBounds = new Bounds(sl);
		sl = new byte[6];
		System.arraycopy(raw, offset, sl, 0, sl.length);
		offset += sl.length;
		this.thirdBounds = new Bounds(sl);
		this.extra = LittleEndianUtil.getShort(raw, offset);
		offset += 2;
		// The payload takes the last 8 bytes and ends exactly at byte 34.
		this.payload = new byte[8];
		System.arraycopy(raw, offset, this.payload, 0, this.payload.length);
	}

	public short getKind()
	{
		return this.kind;
	}

	public void setFirstBounds(Bounds bounds)
	{
		this.firstBounds = bounds;
	}

	public void setKind(short kind)
	{
		this.kind = kind;
	}

	public void setPayload(byte[] payload)
	{
		this.payload = payload;
	}

	public short getFlags()
	{
		return this.flags;
	}

	public void setSecondBounds(Bounds bounds)
	{
		this.secondBounds = bounds;
	}

	public void setFlags(short flags)
	{
		this.flags = flags;
	}

	public Bounds getFirstBounds()
	{
		return this.firstBounds;
	}

	public void setThirdBounds(Bounds bounds)
	{
		this.thirdBounds = bounds;
	}

	public void setCount(short count)
	{
		this.count = count;
	}

	public short getCount()
	{
		return this.count;
	}

	public void setExtra(short extra)
	{
		this.extra = extra;
	}

	public Bounds getSecondBounds()
	{
		return this.secondBounds;
	}

	public Bounds getThirdBounds()
	{
		return this.thirdBounds;
	}

	public short getExtra()
	{
		return this.extra;
	}

	public byte[] getPayload()
	{
		return this.payload;
	}
}
