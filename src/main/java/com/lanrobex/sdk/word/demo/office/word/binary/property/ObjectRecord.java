/*
 * Specializes PropertyList so that each item read from the stream becomes a PositionEntry.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.FormatException;

public class ObjectRecord extends PropertyList {

	public ObjectRecord() {

	}

	public ObjectRecord(BlockCachedDataStream dataStream, int size)
			throws FormatException {
		super(dataStream, size);
	}

	protected synchronized PositionEntry parseEntry(
			BlockCachedDataStream blockedFile) {
		return new PositionEntry(blockedFile);
	}

	@Override
	protected Object readItem(BlockCachedDataStream blockedFile) {
		return parseEntry(blockedFile);
	}

	@Override
	public int getEntrySize() {
		// Matches the two 16-bit fields that PositionEntry reads for each item.
		return 4;
	}
}
