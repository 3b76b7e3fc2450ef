/*
 * Decodes one page loaded by Sector.readSector: entryCount+1 int offsets at the start, then
 * entryCount one-byte entry values, with the count taken from byte 511. seek moves currentIndex to
 * the run holding a position, and getEntry decodes that run's properties through CharacterReader
 * using the shared buffer. currentIndex is reset to 1 by each readSector, so seek, getEntry and
 * currentOffset depend on a page having been read first.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.util.ArrayUtil;
import org.apache.poi.util.LittleEndian;
import com.lanrobex.sdk.word.demo.office.word.document.BadPieceException;
import com.lanrobex.sdk.word.demo.office.word.document.ByteArrayDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.DocumentContext;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;

public class ParagraphFkpSector extends Sector
{
	int entryCount;
	
	int currentIndex;
	
	int pageStart;
	
	int pageEnd;
	
	int pageIndex;
	
	/**
	 * Room for the 101-entry maximum plus the one closing offset.
	 */
	int[] offsets = new int[102];
	short[] entries = new short[101];
	
	/**
	 * Reset to point into data on every readEntry call, so one instance serves all entries.
	 */
	ByteArrayDataStream buffer = new ByteArrayDataStream();
	CharacterReader reader;
	public ParagraphFkpSector(DocumentContext context)
	{
		this.reader = new CharacterReader(context);
	}
	
	/**
	 * An offset of 0 yields default TextProperties; otherwise, with offset 40 and data[40] = 6,
	 * bytes 41 to 46 go to the reader.
	 */
	private TextProperties readEntry(short offset, ParagraphStyle parentStyle)
	{
		TextProperties tp;
		if (offset != 0)
		{
			// the first byte at the offset holds the length of the property data
			short length = (short) (data[offset] & 0xFF);
			buffer.resetBuffer(data, offset + 1, length);
			tp =  reader.readProperties(buffer, parentStyle);
		}
		else
		{
			tp = new TextProperties();
		}
		return tp;
	}

	public int firstOffset() {
		return offsets[0];
	}
	
	public TextProperties getEntry(ParagraphStyle parentStyle)
	{
		
		if (currentIndex - 1 > entryCount)
		{
			throw new AssertionError();
		}
		
		// The stored byte is half the byte offset within the page, so a value of 20 decodes from
		// byte 40.
		return readEntry((short) (entries[currentIndex - 2] * 2), parentStyle);
	}
	
	/**
	 * Searches only when position lies outside [offsets[currentIndex-1], offsets[currentIndex]);
	 * with offsets {100, 200, 300} and currentIndex 1, position 150 stays put, while position 200
	 * lands exactly on a boundary and moves one index past the match.
	 */
	public void seek(int position)
	{
		if (position >= offsets[currentIndex] ||
				position < offsets[currentIndex - 1])
		{
			int next = ArrayUtil.search(offsets, position, 0, entryCount);
			if (offsets[next] != position)
			{
				currentIndex = next;
			}
			else
			{
				currentIndex = next + 1;
			}
		}
	}

	@Override
	public void readSector(BlockCachedDataStream stream, int startPage)
	{
		super.readSector(stream, startPage);

		// the entry count is stored in the last byte of the page
		entryCount = LittleEndian.getUByte(data, 511);
		// A count outside 1 to 101 is rejected, since the arrays hold at most 101 entries.
		if (entryCount <= 0 || entryCount > 101)
		{
			throw new BadPieceException();
		}
		for (int i = 0; i < entryCount + 1; ++i)
		{
			offsets[i] = LittleEndian.getInt(data, i * 4);
		}
		
		// Entry bytes follow the offsets directly; entryCount 3 puts them at byte 16.
		int start = (entryCount + 1) * 4;
		for (int i = 0; i < entryCount; ++i)
		{
			entries[i] = LittleEndian.getUByte(data, start + i);
		}
		currentIndex = 1;
	}

	public int lastOffset() {
		return offsets[entryCount];
	}

	public int currentOffset()
	{
		if (currentIndex > entryCount)
		{
			throw new AssertionError();
		}
		return offsets[currentIndex];
	}
}
