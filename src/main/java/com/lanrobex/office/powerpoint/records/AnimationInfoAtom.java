/*
 * Decodes a 16-byte atom body in order: three 4-byte little-endian integers (duration, delay,
 * repeat count), two single bytes for effect type and direction, and a 2-byte little-endian effect
 * options value. BuildContainer, ProgBinaryContainer and TimeNodeContainer each pick such an atom
 * out of their children and expose it through getAnimationInfo. The setters replace the stored
 * values in memory only, and none of them writes back to the source array.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class AnimationInfoAtom extends PptRecord {
	public static final int VERSION = 0;
	public static final int RECORD_TYPE = 11011;
	private int duration;
	private int delay;
	private int repeatCount;
	private byte effectType;
	private byte effectDirection;
	private short effectOptions;

	public AnimationInfoAtom(byte[] source, int start, int len)
	{
		// Every field offset adds 8 to skip the header. For example, effectOptions sits at body
		// offset 14, so it is read at start + 22. The length argument is never checked, so a
		// short buffer throws ArrayIndexOutOfBoundsException here.
		readHeader(source, start);
		this.duration = LittleEndianUtil.readInt(source, start + 0 + 8);
		this.delay = LittleEndianUtil.readInt(source, start + 4 + 8);
		this.repeatCount = LittleEndianUtil.readInt(source, start + 8 + 8);
		// The two effect bytes are kept as signed Java bytes, so a stored value above 127 comes
		// back negative. Mask the value with 0xFF to get 0 to 255.
		this.effectType = source[(start + 12 + 8)];
		this.effectDirection = source[(start + 13 + 8)];
		this.effectOptions = LittleEndianUtil.readShort(source, start + 14 + 8);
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

	public void setDelay(int delay)
	{
		this.delay = delay;
	}

	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	public void setEffectDirection(byte effectDirection)
	{
		this.effectDirection = effectDirection;
	}

	public void setEffectOptions(short effectOptions)
	{
		this.effectOptions = effectOptions;
	}

	public void setEffectType(byte effectType)
	{
		this.effectType = effectType;
	}

	public void setRepeatCount(int repeatCount)
	{
		this.repeatCount = repeatCount;
	}
}
