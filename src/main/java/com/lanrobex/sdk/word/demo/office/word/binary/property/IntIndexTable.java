/*
 * Reads a count-prefixed run of fixed-layout records from a stream, keeping one int from each, and
 * getEntry returns the kept int at a given position. The header must be 0xFFFF, then a count of at
 * most 16380, then 10; each record must begin with 0 and 0x100 and ends with 4 skipped bytes.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;

public class IntIndexTable {

	public IntIndexTable(BlockCachedDataStream stream, int limit) {
		int cbRgfcPt = stream.readUnsignedShort();
		// Any first value other than the marker throws AssertionError, so the branch below always
		// runs.
		if (cbRgfcPt != 0xFFFF)
		{
			throw new AssertionError();
		}
		// a 0xFFFF marker is followed by the real entry count
		if (cbRgfcPt == 0xFFFF)
		{
			cbRgfcPt = stream.readUnsignedShort();
			if (cbRgfcPt > 16380)
			{
				throw new AssertionError();
			}
		}
		int end = stream.readUnsignedShort();
		if (end != 10)
		{
			throw new AssertionError();
		}
		entries = new int[cbRgfcPt];
		// Each record takes 2+2+4+4 = 12 bytes, so a count of 3 consumes 36 bytes after the 6-byte
		// header.
		for (int i = 0; i < cbRgfcPt; i++) {
			if (stream.readUnsignedShort() != 0)
			{
				throw new AssertionError();
			}
			if (stream.readUnsignedShort() != 0x100) 
			{
				throw new AssertionError();
			}
			
			entries[i] = stream.readInt();
			
			stream.seek(SeekOrigin.current, 4L);
		}
	}
	
	/**
	 * Returns the stored int for 0 <= parIndex < count; a null table or any other index throws
	 * AssertionError.
	 */
	public int getEntry(int parIndex)
	{
		if (entries == null)
		{
			throw new AssertionError();
		}
		
		if (parIndex < 0)
		{
			throw new AssertionError();
		}
		if (parIndex >= entries.length)
		{
			throw new AssertionError();
		}
		if (parIndex >= 0 && parIndex < entries.length)
		{
			return entries[parIndex];
		}
		else
		{
			return -1;
		}
	}
	
	int[] entries;
}
