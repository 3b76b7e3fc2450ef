/*
 * Reads a 16-byte atom body after the 8-byte header in this order: two 4-byte little-endian
 * integers, four single bytes, and a final 4-byte little-endian integer. ProgBinaryContainer keeps
 * the last such atom found among its children. Getters return the parsed values, and setters
 * overwrite them in memory without touching the source array.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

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

	public ProgBinaryTagAtom(byte[] source, int start, int len)
	{
		// Each offset adds the 8-byte header. For example, extraValue is read at start + 20.
		// The bytes are kept signed, so a stored 0xFF reads back as -1.
		readHeader(source, start);
		this.timeStart = LittleEndianUtil.readInt(source, start + 0 + 8);
		this.timeEnd = LittleEndianUtil.readInt(source, start + 4 + 8);
		this.visibility = source[(start + 8 + 8)];
		this.opacity = source[(start + 9 + 8)];
		this.blendMode = source[(start + 10 + 8)];
		this.orientation = source[(start + 11 + 8)];
		// The last integer spans body offsets 12 to 15, so source must hold at least 16 body bytes
		// past the header for this read to stay in bounds.
		this.extraValue = LittleEndianUtil.readInt(source, start + 12 + 8);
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

	public void setBlendMode(byte blendMode)
	{
		this.blendMode = blendMode;
	}

	public void setExtraValue(int extraValue)
	{
		this.extraValue = extraValue;
	}

	public void setOpacity(byte opacity)
	{
		this.opacity = opacity;
	}

	public void setOrientation(byte orientation)
	{
		this.orientation = orientation;
	}

	public void setTimeEnd(int timeEnd)
	{
		this.timeEnd = timeEnd;
	}

	public void setTimeStart(int timeStart)
	{
		this.timeStart = timeStart;
	}

	public void setVisibility(byte visibility)
	{
		this.visibility = visibility;
	}
}
