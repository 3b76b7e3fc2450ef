/*
 * Holds one 12-byte entry, read from a stream as a short, an int, a short and an int, which
 * matches getSize.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

public class PlexEntry {
	int position;
	short type;
	short flags;
	int reference;

	/**
	 * The argument becomes position, while type 11, flags 5 and reference -1 are fixed.
	 */
	public PlexEntry(int reference) {
		this.position = reference;
		this.type = 11;
		this.flags = 5;
		this.reference = -1;
	}

	public PlexEntry(BlockCachedDataStream stream) {
		this.type = stream.readShort();
		this.position = stream.readInt();
		this.flags = stream.readShort();
		this.reference = stream.readInt();
	}

	public static int getSize() {
		return 12;
	}

	public int getPosition() {
		return this.position;
	}
}
