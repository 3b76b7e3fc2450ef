/*
 * Reads a record body made of a 12-byte head (options, count, extra count, six-byte bounds), then
 * count plus extra count entries of 44 bytes each, parsed as BlockInfo, then whatever bytes remain
 * as trailing data. Options form a 16-bit flag set that hasFlag and the isFlag helpers test.
 */
package com.lanrobex.office.powerpoint.format.binary.record.info;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.powerpoint.format.binary.record.types.Bounds;
import com.lanrobex.office.codec.LittleEndianUtil;

public class EntryListAtom extends PptRecord
{
	public static final int NONE = 0;
	public static final int FLAG_1 = 1;
	public static final int FLAG_2 = 2;
	public static final int FLAG_4 = 4;
	public static final int FLAG_16 = 16;

	public static final int RECORD_TYPE = 0xFE7;
	private short options;
	private short count;
	private short extraCount;
	private Bounds bounds;
	private BlockInfo[] entries;
	private byte[] trailingData;

	public EntryListAtom(byte[] data, int offset, int length)
	{
		readHeader(data, offset);
		{
			// The body starts 8 bytes past offset, after the header that readHeader reads.
			int p = offset + 8;
			options = LittleEndianUtil.getShort(data, p);
			p += 2;
			count = LittleEndianUtil.getShort(data, p);
			p += 2;

			extraCount = LittleEndianUtil.getShort(data, p);
			p += 2;

			byte[] sl = new byte[6];
			System.arraycopy(data, p, sl, 0, sl.length);
			p += sl.length;

			this.bounds = new Bounds(sl);
			
			// Both counts are signed shorts, so a negative sum makes this allocation throw.
			entries = new BlockInfo[count + extraCount];
			for (int i = 0; i != entries.length; ++i)
			{
				byte[] raw = new byte[44];
				System.arraycopy(data, p, raw, 0, raw.length);
				p += raw.length;
				entries[i] = new BlockInfo(raw);
			}

			// The head and entries take 12 + 44 × n bytes. For example, count 2, extra count 1 and
			// a record length of 150 leave 150 − 144 = 6 trailing bytes. A record length below
			// that sum gives a negative size, and the allocation throws.
			trailingData = new byte[getRecordLength() - (12 + 44 * (count + extraCount))];
			System.arraycopy(data, p, trailingData, 0, trailingData.length);
		}
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	public void setFlag(int flag, boolean set)
	{
		short flags = this.getOptions();
		this.setOptions(set ? (short) (flags | flag) : (short) (flags & (~flag)));
	}

	public void setBounds(Bounds bounds)
	{
		this.bounds = bounds;
	}

	public void setOptions(short options)
	{
		this.options = options;
	}

	public void setTrailingData(byte[] trailingData)
	{
		this.trailingData = trailingData;
	}

	public void setEntries(BlockInfo[] entries)
	{
		this.entries = entries;
	}

	public boolean hasFlag(int flag)
	{
		return (getOptions() & flag) != 0;
	}

	public short getOptions()
	{
		return options;
	}

	/**
	 * Only the stored number changes; entries keeps its current length.
	 */
	public void setCount(short count)
	{
		this.count = count;
	}

	public void setExtraCount(short extraCount)
	{
		this.extraCount = extraCount;
	}

	public boolean isFlag1()
	{
		return hasFlag(FLAG_1);
	}

	public boolean isFlag2()
	{
		return hasFlag(FLAG_2);
	}

	public boolean isFlag16()
	{
		return hasFlag(FLAG_16);
	}

	public short getCount()
	{
		return count;
	}

	public short getExtraCount()
	{
		return extraCount;
	}

	public Bounds getBounds()
	{
		return bounds;
	}

	public BlockInfo[] getEntries()
	{
		return entries;
	}

	public byte[] getTrailingData()
	{
		return trailingData;
	}
}
