/*
 * Holds the body of a record of type 4001 and splits it into two lists on request. The constructor
 * only copies the body, bounded by the array end. parseEntries must be called with the text length
 * to fill the paragraph and character style arrays, which are null until then. Both lists are read
 * from the same byte run, the second starting where the first stopped.
 */
package com.lanrobex.office.powerpoint.records2;

import java.util.ArrayList;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

public class TextStyleList extends PptRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4001;

	public TextStyleList(byte[] data, int start, int available) {
		readHeader(data, start);
		this.data = new byte[boundedLength(getRecordSize(), data, start + 8)];
		System.arraycopy(data, start + 8, this.data, 0, this.data.length);
	}

	private static int boundedLength(int size, byte[] source, int offset) {
		return Math.max(0, Math.min(size, source.length - offset));
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Reads IndexedBodyEntry items and sums their getId values until the sum reaches the limit or
	 * the bytes run out. It then reads RecordPair items from that point on, summing getValue
	 * values against their own limit. Both limits start at textLength.
	 */
	public void parseEntries(int textLength) {
		int pairCounter = 0;
		ArrayList<IndexedBodyEntry> list = new ArrayList<IndexedBodyEntry>();
		int index = 0;
		int maxCharCount = textLength;
		int charCounter = 0;
		int length = 0;
		while (length < this.data.length && charCounter < maxCharCount) {
			IndexedBodyEntry entry = new IndexedBodyEntry();
			int read = entry.readFrom(this.data, index);
			index += read;
			length += read;
			charCounter += entry.getId();
			list.add(entry);
			// When the sum lands exactly on textLength with bytes left, the limit grows by one, so
			// at least one more entry is read. For textLength 10 and ids 4 and 6, the sum hits 10,
			// the limit becomes 11 and a third entry follows.
			if (length < this.data.length && charCounter == textLength) {
				maxCharCount++;
			}
		}
		if (this.data.length > 0) {

		}
		this.paragraphStyles = list.toArray(new IndexedBodyEntry[list.size()]);
		// the second list continues where the first one ended
		ArrayList<RecordPair> pairs = new ArrayList<RecordPair>();
		// Starts again at textLength, with its own counter; index and length carry over from the
		// first loop.
		int maxPairCount = textLength;
		while (length < this.data.length && pairCounter < maxPairCount) {
			RecordPair pair = new RecordPair();
			int read = pair.read(this.data, index);
			index += read;
			length += read;
			pairCounter += pair.getValue();
			pairs.add(pair);
			// Same rule as the first loop: an exact hit on textLength with bytes left lets one
			// more pair be read.
			if (length < this.data.length && pairCounter == textLength) {
				maxPairCount++;
			}
		}
		if (this.data.length > 0) {

		}
		this.characterStyles = pairs.toArray(new RecordPair[pairs.size()]);
	}

	/**
	 * Replaces only the raw bytes; the parsed arrays stay as they are until parseEntries runs
	 * again.
	 */
	public void setData(byte[] data) {
		this.data = data;
	}

	public void setCharacterStyles(RecordPair[] characterStyles) {
		this.characterStyles = characterStyles;
	}

	public void setParagraphStyles(IndexedBodyEntry[] paragraphStyles) {
		this.paragraphStyles = paragraphStyles;
	}

	public IndexedBodyEntry[] getParagraphStyles() {
		return paragraphStyles;
	}

	public RecordPair[] getCharacterStyles() {
		return characterStyles;
	}

	public byte[] getData() {
		return data;
	}

	private RecordPair[] characterStyles;
	private IndexedBodyEntry[] paragraphStyles;
	private byte[] data;
}
