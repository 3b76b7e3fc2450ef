package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * Atom of fixed fields read straight from a record body that starts 8 bytes after the header. The
 * body holds 16 bytes: three ints, two single bytes and one short.
 */
public class AnimationInfoAtom extends PptRecord {
	public static final int VERSION = 0;
	public static final int RECORD_TYPE = 11011;
	private int duration;
	private int delay;
	private int repeatCount;
	private byte effectType;
	private byte effectDirection;
	private short effectOptions;

	public AnimationInfoAtom(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
	{
		// Every field offset adds 8 to skip the header. For example, effectOptions sits at body
		// offset 14, so it is read at paramInt1 + 22. The length argument is never checked, so a
		// short buffer throws ArrayIndexOutOfBoundsException here.
		readHeader(paramArrayOfByte, paramInt1);
		this.duration = LittleEndianUtil.readInt(paramArrayOfByte, paramInt1 + 0 + 8);
		this.delay = LittleEndianUtil.readInt(paramArrayOfByte, paramInt1 + 4 + 8);
		this.repeatCount = LittleEndianUtil.readInt(paramArrayOfByte, paramInt1 + 8 + 8);
		this.effectType = paramArrayOfByte[(paramInt1 + 12 + 8)];
		this.effectDirection = paramArrayOfByte[(paramInt1 + 13 + 8)];
		this.effectOptions = LittleEndianUtil.readShort(paramArrayOfByte, paramInt1 + 14 + 8);
	}

	public byte getEffectDirection()
	{
		return this.effectDirection;
	}

	public byte getEffectType()
	{
		return this.effectType;
	}

	public short getEffectOptions()
	{
		return this.effectOptions;
	}

	public int getDelay()
	{
		return this.delay;
	}

	public int getDuration()
	{
		return this.duration;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	public int getRepeatCount()
	{
		return this.repeatCount;
	}

	public void setDelay(int paramInt)
	{
		this.delay = paramInt;
	}

	public void setDuration(int paramInt)
	{
		this.duration = paramInt;
	}

	public void setEffectDirection(byte paramByte)
	{
		this.effectDirection = paramByte;
	}

	public void setEffectOptions(short paramShort)
	{
		this.effectOptions = paramShort;
	}

	public void setEffectType(byte paramByte)
	{
		this.effectType = paramByte;
	}

	public void setRepeatCount(int paramInt)
	{
		this.repeatCount = paramInt;
	}
}
