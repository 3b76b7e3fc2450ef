/*
 * Reads document text one character at a time while keeping a character-property cursor and a
 * paragraph-property cursor aligned with it. seek turns a character position into a piece and a
 * byte offset, loads the 512-byte sector holding it into a CharacterBuffer, and seeks both
 * property cursors to the same position. nextChar then reads from the buffer, loading the next
 * sector or the next piece when the current one runs out. isAtCharEnd and isAtParaEnd compare the
 * byte offset with each cursor's position.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

import com.lanrobex.sdk.word.demo.office.word.binary.property.BorderCode;
import com.lanrobex.sdk.word.demo.office.word.binary.property.CharProperties;
import com.lanrobex.sdk.word.demo.office.word.binary.property.CharacterBuffer;
import com.lanrobex.sdk.word.demo.office.word.binary.property.MappedRangeTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.PieceDescriptorTable;
import com.lanrobex.sdk.word.demo.office.word.binary.property.TextProperties;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;

public class TextCursor {
	protected PieceDescriptorTable pieces;
	protected BlockCachedDataStream stream;
	protected CharacterBuffer buffer;

	CharPropCursor charProps;
	ParaPropCursor paraProps;
	/**
	 * Byte offset in the stream, as opposed to position, which counts characters.
	 */
	protected int offset;
	int pieceIndex;
	int position; // cp
	
	public TextCursor(BlockCachedDataStream stream, DocumentContext parent,
			PieceDescriptorTable offsetTable, MappedRangeTable papx_bx, MappedRangeTable chpx_bx, BlockCachedDataStream data) {
		this.stream = stream;
		buffer = new CharacterBuffer();
		
		charProps = new CharPropCursor(stream, offsetTable, chpx_bx, parent, data);
		paraProps = new ParaPropCursor(stream, offsetTable, papx_bx, parent);
		pieces = offsetTable;
	}
	
	/**
	 * Read the next character from the document and advance the position.
	 * @return The next character in the document
	 */
	public char nextChar() {
		// The buffer is empty: at the end of the piece, move to the next piece; otherwise load the
		// following sector and limit it to the characters left in this piece.
		if (buffer.isAtEnd()) {
			if (position >= pieces.offsets[pieceIndex + 1]) {
				advanceRun();
			} else {
				buffer.loadBytes(stream, buffer.sectorIndex + 1);
				buffer.setCharCount(pieces.offsets[pieceIndex + 1] - position);
			}
		}
		char ch = buffer.readChar();
		offset = buffer.advance();
		++position;
		return ch;
	}
	
	public TextProperties getParagraphRun(ParagraphStyle basedParaStyle) {
		return paraProps.getParaProps(basedParaStyle);
	}
	
	/**
	 * Example: offsets[i] 100, target 105, value 4096 with 2 bytes per character gives offset
	 * 4106, which lies in sector 8.
	 */
	public void seek(int targetPosition) {
		position = targetPosition;
		pieceIndex = pieces.findIndex(position);
		if (pieceIndex > pieces.entries.length)
            throw new BadPieceException();
		BorderCode bc = pieces.entries[pieceIndex];
		
		int offsetShift = position - pieces.offsets[pieceIndex];
		offset = bc.getValue() + offsetShift * (bc.isCompressed() ? 2 : 1);
		
		int sectorNum = offset / 512;
		// The sector is reloaded only when the offset falls outside the one already buffered.
		if (buffer.sectorIndex != sectorNum)
			buffer.loadText(stream, sectorNum, bc.isCompressed());
		
		buffer.setPosition(offset, pieces.offsets[pieceIndex + 1] - pieces.offsets[pieceIndex]);
		
		paraProps.seek(position);
		charProps.seek(position);
	}
	
	public void addChangeListener(PropertyStack lister) {
		charProps.addChangeListener(lister);
	}
	
	public CharProperties getCharProps() {
		return charProps.getCharProps();
	}
	
	public boolean isAtCharEnd() {
		return offset != charProps.position;
	}
	
	public boolean isAtParaEnd() {
		return offset != paraProps.position;
	}

	protected void advanceRun() {
		pieceIndex++;
		loadRun();
	}

	protected void loadRun() {
		// pieceIndex equal to the piece count means the text has run past the last piece, and
		// nothing is loaded.
		if (pieceIndex != pieces.entries.length) {
			if (pieceIndex > pieces.entries.length)
	            throw new BadPieceException();
			BorderCode bc = pieces.entries[pieceIndex];

			offset = bc.getValue();

			int sectorNum = offset / 512;
			if (buffer.sectorIndex != sectorNum)
				buffer.loadText(stream, sectorNum, bc.isCompressed());

			buffer.setPosition(offset, pieces.offsets[pieceIndex + 1] - pieces.offsets[pieceIndex]);
		}
	}

	public void resetCharProps() {
		charProps.scanForward();
	}

	public void advanceParaIfEnded() {
		// The paragraph cursor moves only once the text offset has reached its current boundary.
		if (offset == paraProps.position)
			paraProps.advanceRun();
	}
	
	
}
