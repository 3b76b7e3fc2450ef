/*
 * Holds 14 shorts, read from a stream after a count of 14 or partly set by setDefaults, which
 * fills only indices 0 to 3 and 13. getSize gives 14*2+2 = 30 bytes, the count plus the values,
 * matching what read consumes.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

import java.io.Serializable;

public class FibShortTable implements Serializable
{
	private static final long serialVersionUID = -7154564168574361508L;
	public static final int CODE_0 = 0;
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_3 = 3;
	public static final int CODE_13 = 13;
	
	short[] values = new short[14];
	
	public short getValue(int code)
	{
		return this.values[code];
	}
	public void setDefaults()
	{
        this.values[CODE_0] = 27234;
        this.values[CODE_1] = 27234;
        this.values[CODE_2] = 20593;
        this.values[CODE_3] = 20593;
        this.values[CODE_13] = 1033;
	}
	
	final static int CODE_32 = 32;
	public void read(BlockCachedDataStream stream)
	{
		// A count other than 14 throws AssertionError and leaves values unchanged.
		if (stream.readShort() != 14)
		{
			throw new AssertionError();
		}
		for (int i = 0; i < 14; i++)
		{
			this.values[i] = stream.readShort();
		}
	}
	
	int getSize()
	{
		return this.values.length * 2 + 2;
	}
}
