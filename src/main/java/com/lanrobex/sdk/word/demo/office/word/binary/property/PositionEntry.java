/*
 * Holds a position, read as an unsigned 16-bit value, and a 16-bit flag word, taking four bytes
 * per entry from the stream.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

public class PositionEntry {

	int position;
	short dataFlags;

	public PositionEntry(int offset) {
		position = offset;
	}

	public PositionEntry(BlockCachedDataStream blockedFile) {
		this.position = blockedFile.readUnsignedShort();
		dataFlags = blockedFile.readShort();
	}

	public int getPosition() {
		return position;
	}
}
