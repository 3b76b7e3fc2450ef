/*
 * Splits a 34-byte area into a kind short, six-byte bounds and the remaining 26 bytes, kept raw.
 * BlockInfo builds it when the kind reads as 0.
 */
package com.lanrobex.office.powerpoint.format.binary.record.info;

import com.lanrobex.office.powerpoint.format.binary.record.types.Bounds;
import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * Represents an info block of kind 0.
 * 
 */
public class KindZeroBlock
{
	public static final int NONE = 0;

	private short kind;
	private Bounds bounds;
	private byte[] data;

	public KindZeroBlock(byte[] raw)
	{
		int offset = 0;
		kind = LittleEndianUtil.getShort(raw, offset);
		offset += 2;
		byte[] sl = new byte[6];
		System.arraycopy(raw, offset, sl, 0, sl.length);
		offset += sl.length;
		this.bounds = new Bounds(sl);
		// 2 kind bytes and 6 bounds bytes leave 26 of the 34 for this raw tail.
		data = new byte[26];
		System.arraycopy(raw, offset, data, 0, data.length);
	}

	public short getKind()
	{
		return this.kind;
	}

	public void setBounds(Bounds bounds)
	{
		this.bounds = bounds;
	}

	public void setKind(short kind)
	{
		this.kind = kind;
	}

	public void setData(byte[] data)
	{
		this.data = data;
	}

	public Bounds getBounds()
	{
		return this.bounds;
	}

	public byte[] getData()
	{
		return this.data;
	}
}
