/*
 * Holds a counted array of 16-bit values, either sized from the WordVersion or read from a stream
 * as a short count followed by that many shorts, after which callers read or overwrite entries by
 * index.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.PropertyBase.WordVersion;

import java.io.Serializable;

public class FibShortArray implements Serializable
{
	private static final long serialVersionUID = -2677000239337637813L;
	short[] values;
	
	/**
	 * Sizes the array by version: empty for word97, two entries for word2000, 2002 and 2003, eight
	 * for word2007, all starting at zero.
	 */
	public FibShortArray(WordVersion version)
	{
		if (version == WordVersion.word97)
		{
			this.values = new short[0];
		}
		else if (version == WordVersion.word2000 || version == WordVersion.word2002)
		{
			this.values = new short[2];
		}
		else if (version == WordVersion.word2003)
		{
			this.values = new short[2];
		}
		else if (version == WordVersion.word2007)
		{
			this.values = new short[8];
		}
	}
	
	
	public FibShortArray(BlockCachedDataStream stream)
	{
		short size = stream.readShort();
		// A negative count throws AssertionError rather than reaching array allocation.
		if (size < 0)
		{
			throw new AssertionError();
		}
		this.values = new short[size];
		for (int i = 0; i < size; i++)
		{
			short value = stream.readShort();
			this.values[i] = value;
		}
	}
	
	public int size()
	{
		return this.values.length;
	}
	
	public short getValue(int code)
	{
		return this.values[code];
	}
	
	public void setValue(int code, short swValue)
	{
		this.values[code] = swValue;
	}
	
	/**
	 * Needs at least one entry, so a word97-sized array throws here.
	 */
	public void setDefault() {
		this.values[0] = 268;
	}
}
