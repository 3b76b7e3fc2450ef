/*
 * Keeps 12-byte PlexEntry items with their offsets, either read from a stream through PropertyList
 * or built in memory with addEntry.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.FormatException;

public class EntryPlex extends PropertyList {
	public EntryPlex() {
		// A fresh plex starts with one offset and no items, so each addEntry keeps offsets one
		// longer than items; e.g. addEntry(10, 3) then setLastValue(20) leaves offsets [0, 20].
		this.offsets.add(0);
	}

	public EntryPlex(BlockCachedDataStream stream, int size)
			throws FormatException {
		super(stream, size);
	}

	@Override
	public int getEntrySize() {
		return PlexEntry.getSize();
	}

	protected synchronized PlexEntry readPlexEntry(BlockCachedDataStream stream) {
		return new PlexEntry(stream);
	}

	public void setLastValue(int value) {
		this.offsets.set(this.offsets.size() - 1, value);
	}

	public void addEntry(int offset, int reference) {
		this.offsets.add(offset);
		PlexEntry entry = new PlexEntry(reference);
		this.items.add(entry);
	}

	@Override
	protected Object readItem(BlockCachedDataStream stream) {
		return readPlexEntry(stream);
	}
}
