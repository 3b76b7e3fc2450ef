/*
 * Parses a piece table from a stream, skipping any number of blocks marked 1, each a 2-byte length
 * followed by that many bytes, until a 2 marks the descriptor table, which PieceDescriptorTable
 * then reads. Any other marker throws BadPieceException. writeEnd writes only the end marker, to
 * its second stream.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BadPieceException;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;

public class PieceTable {
	private static final byte PIECE_MARK = 1;
	private static final byte TABLE_END = 2;
	
	protected PieceDescriptorTable pieces;
	
	public PieceTable() {
		pieces = new PieceDescriptorTable();
	}

	public PieceTable(BlockCachedDataStream bcds) {
		byte mark = bcds.readByte();
		// For bytes 1, length 3, three bytes, then 2, one block is skipped and the descriptor
		// table follows.
		while (mark == PIECE_MARK) {
			short grpprlLength = bcds.readShort();
			bcds.seek(SeekOrigin.current, grpprlLength);
			mark = bcds.readByte();
		}
		if (mark == TABLE_END)
			pieces = new PieceDescriptorTable(bcds);
		else
			throw new BadPieceException("The text piece table is corrupted");
	}

	public PieceDescriptorTable getPieces() {
		return pieces;
	}

	public void writeEnd(BlockCachedDataStream rtfCds, BlockCachedDataStream wordCds) {
		wordCds.writeByte(TABLE_END);
	}

}
