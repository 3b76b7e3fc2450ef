/*
 * Reads piece boundaries followed by one BorderCode per piece, then maps a position to the piece
 * that starts at or before it.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BadPieceException;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

import java.util.Arrays;

public class PieceDescriptorTable {

	// offsets are Dwords
	public BorderCode[] entries;
	public int[] offsets;

	public PieceDescriptorTable() {

	}

	public PieceDescriptorTable(BlockCachedDataStream dataStream) {
		// Each piece is counted as 12 bytes, a 4-byte boundary plus its descriptor; the extra
		// final boundary accounts for the minus 4.
		int count = (dataStream.readInt() - 4) / 12;
		if (count <= 0)
			throw new BadPieceException();
		entries = new BorderCode[count];
		offsets = new int[count + 1];
		for (int i = 0; i < count + 1; i++) {
			offsets[i] = dataStream.readInt();
		}
		for (int i = 0; i < count; i++) {
			entries[i] = new BorderCode(dataStream);
		}
	}


	public int findIndex(int offset) {
		int index = Arrays.binarySearch(offsets, offset);
		if (index < 0) {
			// Turns binarySearch's -(insertion)-1 into insertion-1. For example, offsets
			// [0,100,250] with offset 120 give -3, and then 1.
			index += 2;
			index = -index;
		}
		return index;
	}

}
