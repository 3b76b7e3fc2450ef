package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * Atom with a 16-byte body: two ints at offsets 0 and 4, four single bytes at offsets 8 to 11, and
 * a trailing int at offset 12.
 */
public class ProgBinaryTagAtom extends PptRecord {
	public static final int VERSION = 0;
	public static final int RECORD_TYPE = 11017;
	private int timeStart;
	private int timeEnd;
	private byte visibility;
	private byte opacity;
	private byte blendMode;
	private byte orientation;
	private int extraValue;

	public ProgBinaryTagAtom(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
	{
		// Each offset adds the 8-byte header. For example, extraValue is read at paramInt1 + 20.
		// The bytes are kept signed, so a stored 0xFF reads back as -1.
		readHeader(paramArrayOfByte, paramInt1);
		this.timeStart = LittleEndianUtil.readInt(paramArrayOfByte, paramInt1 + 0 + 8);
		this.timeEnd = LittleEndianUtil.readInt(paramArrayOfByte, paramInt1 + 4 + 8);
		this.visibility = paramArrayOfByte[(paramInt1 + 8 + 8)];
		this.opacity = paramArrayOfByte[(paramInt1 + 9 + 8)];
		this.blendMode = paramArrayOfByte[(paramInt1 + 10 + 8)];
		this.orientation = paramArrayOfByte[(paramInt1 + 11 + 8)];
		this.extraValue = LittleEndianUtil.readInt(paramArrayOfByte, paramInt1 + 12 + 8);
	}

	public int getTimeStart()
	{
		return this.timeStart;
	}

	public byte getVisibility()
	{
		return this.visibility;
	}

	public int getExtraValue()
	{
		return this.extraValue;
	}

	public byte getOpacity()
	{
		return this.opacity;
	}

	public int getTimeEnd()
	{
		return this.timeEnd;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	public byte getBlendMode()
	{
		return this.blendMode;
	}

	public byte getOrientation()
	{
		return this.orientation;
	}

	public void setBlendMode(byte paramByte)
	{
		this.blendMode = paramByte;
	}

	public void setExtraValue(int paramInt)
	{
		this.extraValue = paramInt;
	}

	public void setOpacity(byte paramByte)
	{
		this.opacity = paramByte;
	}

	public void setOrientation(byte paramByte)
	{
		this.orientation = paramByte;
	}

	public void setTimeEnd(int paramInt)
	{
		this.timeEnd = paramInt;
	}

	public void setTimeStart(int paramInt)
	{
		this.timeStart = paramInt;
	}

	public void setVisibility(byte paramByte)
	{
		this.visibility = paramByte;
	}
}
