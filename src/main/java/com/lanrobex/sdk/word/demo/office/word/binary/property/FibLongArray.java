/*
 * Holds a fixed block of 22 ints indexed by the CODE_ constants, filled either from a stream by
 * read or partly by setDefaults. setDefaults writes only five slots (1, 2, 11, 14, 17) and leaves
 * the rest as they were. read expects a short count of 22 before the values, so getSize reports
 * 22*4+2 = 90 bytes, the same span read consumes.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

import java.io.Serializable;

public class FibLongArray implements Serializable
{
	private static final long serialVersionUID = -2863234902893094133L;
	public static final int CODE_0 = 0;
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_19 = 19;
	public static final int CODE_3 = 3;
	public static final int CODE_17 = 17;
	public static final int CODE_15 = 15;
	public static final int CODE_14 = 14;
	public static final int CODE_16 = 16;
	public static final int CODE_18 = 18;
	public static final int CODE_20 = 20;
	public static final int CODE_4 = 4;
	public static final int CODE_10 = 10;
	public static final int CODE_5 = 5;
	public static final int CODE_13 = 13;
	public static final int CODE_11 = 11;
	public static final int CODE_12 = 12;
	public static final int CODE_6 = 6;
	public static final int CODE_8 = 8;
	public static final int CODE_7 = 7;
	public static final int CODE_21 = 21;
	public static final int CODE_9 = 9;
	
	/**
	 * Sized to 22 so every CODE_ index from 0 to 21 fits; getValue and setValue do no range check
	 * of their own, so any other index throws ArrayIndexOutOfBoundsException.
	 */
	int[] values = new int[22];
	
	public int getValue(int code)
	{
		return this.values[code];
	}
	public void setDefaults()
	{
        this.values[CODE_1] = 80403;
        this.values[CODE_2] = 80403;
        this.values[CODE_11] = 1048575;
        this.values[CODE_14] = 1048575;
        this.values[CODE_17] = 1048575;
	}
	
	public void setValue(int code, int lwValue)
	{
		this.values[code] = lwValue;
	}
	
	public void read(BlockCachedDataStream stream)
	{
		// The leading count must equal 22; any other count throws AssertionError before a single
		// value is overwritten.
		if (stream.readShort() != 22)
		{
			throw new AssertionError();
		}
		for (int i = 0; i < 22; i++)
		{
			this.values[i] = stream.readInt();
		}
	}
	
	int getSize()
	{
		return this.values.length * 4 + 2;
	}
}
