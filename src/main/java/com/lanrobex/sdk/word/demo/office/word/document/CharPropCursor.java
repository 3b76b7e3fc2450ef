/*
 * Walks character-property boundaries across the piece table. A text position is mapped to a piece
 * and then to a byte offset, at 2 bytes per character when the piece reports isCompressed and 1
 * otherwise. A ChainSector reader is kept on the FKP sector that fkpIndex maps to that offset.
 * seek must run first, and scanForward then steps boundary by boundary through later sectors and
 * pieces. exhausted is set when fkpIndex has no range for an offset, and the getters assert it is
 * false.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

import com.lanrobex.sdk.word.demo.office.word.binary.property.BorderCode;
import com.lanrobex.sdk.word.demo.office.word.binary.property.CharProperties;
import com.lanrobex.sdk.word.demo.office.word.binary.property.ChainSector;
import com.lanrobex.sdk.word.demo.office.word.binary.property.MappedRangeTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.PieceDescriptorTable;

public class CharPropCursor {
	protected PieceDescriptorTable pieces;
	protected MappedRangeTable fkpIndex;
	protected BlockCachedDataStream stream;
	protected ChainSector fkpReader;
	protected int chpxIndex;
	protected int pieceIndex;
	/**
	 * Byte range [runStart, runEnd) of the current piece in the stream.
	 */
	protected int runStart;
	protected int runEnd;

	/**
	 * Byte offset of the current property boundary.
	 */
	protected int position;
	protected boolean exhausted;

	public CharPropCursor(BlockCachedDataStream stream2,
			PieceDescriptorTable offsetTable, MappedRangeTable chpx_bx,
			DocumentContext parent, BlockCachedDataStream data) {
		stream = stream2;
		pieces = offsetTable;
		fkpIndex = chpx_bx;

		fkpReader = new ChainSector(parent, data);
	}

	private void loadChpx(int position) {
		// -1 means no FKP covers this byte offset; the cursor is marked exhausted and the reader
		// is left untouched.
		chpxIndex = fkpIndex.findRange(position);
		if (chpxIndex == -1) {
			exhausted = true;
			return;
		} else
			exhausted = false;

		int sectorNum = fkpIndex.values.get(chpxIndex);

		// The sector is read only when it differs from the one already loaded, so repeated seeks
		// inside one FKP reuse it.
		if (fkpReader.sectorIndex != sectorNum) {
			fkpReader.readSector(stream, sectorNum);

			if (chpxIndex >= fkpIndex.starts.size() - 1)
				throw new AssertionError();
		}
		fkpReader.seek(position);
	}

	/**
	 * Moves to the next piece and recomputes its byte range, repeating while no FKP covers the new
	 * piece. Example: offsets 10 and 30 with value 2048 give runEnd 2068, or 2088 when the piece
	 * reports isCompressed. BadPieceException is thrown when there is no next piece.
	 */
	private void advanceRun() {
		do {
			if (pieceIndex + 1 >= pieces.entries.length)
				throw new BadPieceException();
			pieceIndex++;
			BorderCode bc = pieces.entries[pieceIndex];

			int sz = bc.isCompressed() ? 2 : 1;
			int nodeSize = pieces.offsets[pieceIndex + 1]
					- pieces.offsets[pieceIndex];
			runStart = bc.getValue();
			runEnd = sz * nodeSize + runStart;

			loadChpx(runStart);

			// Always starts from scratch.
			position = runStart;
		} while (exhausted && pieceIndex + 1 <= pieces.entries.length);

	}

	public CharProperties getCharProps() {
		if (exhausted)
			throw new AssertionError();

		return fkpReader.readNext();
	}

	public void addChangeListener(PropertyStack lister) {
		if (exhausted)
			throw new AssertionError();

		fkpReader.readCurrentInto(lister);
	}

	public void seek(int targetPosition) {
		// targetPosition is a character position, for example offsets[i] 100, target 105, value
		// 4096 with 2 bytes per character gives position 4106.
		pieceIndex = pieces.findIndex(targetPosition);
		if (pieceIndex > pieces.entries.length)
            throw new BadPieceException();
		BorderCode bc = pieces.entries[pieceIndex];

		int sz = bc.isCompressed() ? 2 : 1;
		int nodeSize = pieces.offsets[pieceIndex + 1]
				- pieces.offsets[pieceIndex];
		int offset = sz * (targetPosition - pieces.offsets[pieceIndex]);
		position = bc.getValue() + offset;

		runStart = bc.getValue();
		runEnd = sz * nodeSize + runStart;

		loadChpx(position);

		if (!exhausted)
			fkpReader.seek(position);
	}

	/**
	 * At the end of a piece, moves to the next piece. When the loaded FKP's last boundary is
	 * reached, the next sector is loaded and must start exactly at position. A boundary within
	 * runEnd is accepted; otherwise the cursor moves on to the next piece.
	 */
	public void scanForward()
	{
		if (position == runEnd)
			advanceRun();

		while (pieceIndex + 1 <= pieces.entries.length) {
			if (fkpReader.getLastBoundary() <= position) {
				chpxIndex++;
				// Dont read after the last fkp.
				if (chpxIndex >= fkpIndex.values.size())
					throw new AssertionError();

				fkpReader.readSector(stream, fkpIndex.values.get(chpxIndex));
				if (fkpReader.getFirstBoundary() != position)
					throw new AssertionError();
			}
			int internalPos = fkpReader.getCurrentBoundary();

			if (internalPos <= runEnd) {
				fkpReader.seek(internalPos);
				position = internalPos;
				return;

			} else
				advanceRun();
		}
	}
}
