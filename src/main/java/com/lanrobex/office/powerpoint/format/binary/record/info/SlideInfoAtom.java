/*
 * Reads an 8-byte body: a 32-bit little-endian slide id at body offset 0, a transition byte at 4,
 * a speed byte at 5 and 16-bit flags at 6. Each offset adds 8 to step past the header that
 * readHeader reads. Setters only change the fields in memory.
 */
package com.lanrobex.office.powerpoint.format.binary.record.info;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * Represents the slide info atom.
 * 
 */
public class SlideInfoAtom extends PptRecord {
	public static final int NONE = 0;
	public static final int RECORD_TYPE = 0xBC3;

	private int slideId;
	private byte transition;
	private byte speed;
	private short flags;

	public SlideInfoAtom(byte[] data, int offset, int length)
	{
		readHeader(data, offset);
		// For offset 100, the id comes from bytes 108 to 111 and the flags from bytes 114 and 115.
		this.slideId = LittleEndianUtil.getInt(data, offset + 0 + 8);
		this.transition = data[offset + 4 + 8];
		this.speed = data[offset + 5 + 8];
		this.flags = LittleEndianUtil.getShort(data, offset + 6 + 8);
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	public void setTransition(byte transition)
	{
		this.transition = transition;
	}

	public void setSlideId(int slideId)
	{
		this.slideId = slideId;
	}

	public void setFlags(short flags)
	{
		this.flags = flags;
	}

	public int getSlideId()
	{
		return this.slideId;
	}

	public void setSpeed(byte speed)
	{
		this.speed = speed;
	}

	public byte getTransition()
	{
		return this.transition;
	}

	public byte getSpeed()
	{
		return this.speed;
	}

	public short getFlags()
	{
		return this.flags;
	}
}
