/*
 * Holds one sector of document text and walks it as characters that are one or two bytes wide.
 * loadText or loadBytes fills the sector and puts the cursor at its start. setCharCount or
 * setPosition then sets validLength, the readable span measured from the sector start, and callers
 * alternate readChar, which does not move the cursor, with advance until isAtEnd. writeChar fills
 * the same bytes, and resetTo clears the sector for refilling.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import org.apache.poi.util.LittleEndian;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

public class CharacterBuffer extends Sector {
	boolean isUnicode;
	/**
	 * Bytes per character: 2 when isUnicode, else 1. advance, setCharCount and setPosition scale
	 * by it.
	 */
	int charWidth = 1;
	int position;
	int validLength;
	// replacement characters for single-byte values 0x80-0x9F
	private static final char[] HIGH_CHARS = {};

	public CharacterBuffer() {

	}

	public CharacterBuffer(int offset, boolean isUnicode) {
		super(offset);
		position = this.offset;
		this.isUnicode = isUnicode;
		charWidth = isUnicode ? 2 : 1;
	}

	/**
	 * Stores c low byte first whatever charWidth is, and grows validLength by the same two bytes.
	 */
	public void writeChar(char c) {
		if (this.position >= offset + 512)
			throw new AssertionError();
		int relPos = this.position - offset;
		this.data[relPos] = (byte) (c & '\377');
		this.data[relPos + 1] = (byte) ((c & 65280) >> 8);
		this.position += 2;
		validLength += 2;
	}

	public void resetTo(int offset) {
		super.clear();
		position = offset;
		validLength = 0;
		this.offset = offset;
		// For example, offset 1536 gives sectorIndex 3.
		sectorIndex = this.offset / 512;
	}

	public void setPosition(int position, int length) {
		if (position - offset > bytesRead)
			throw new AssertionError();
		// Example: offset 1024, Unicode, position 1100, length 10 gives 76 + 20 = 96 bytes, capped
		// at bytesRead.
		validLength = Math.min(bytesRead, position - offset + charWidth * length);
		this.position = position;
	}

	public void loadText(BlockCachedDataStream dataStream, int offset,
			boolean isUnicode) {
		super.readSector(dataStream, offset);
		this.isUnicode = isUnicode;
		charWidth = !isUnicode ? 1 : 2;
		this.position = this.offset;
	}

	public boolean isAtEnd() {
		return position == offset + validLength;
	}

	public char readChar() {
		char c = '\0';
		if (position < offset + validLength) {
			if (!isUnicode) {
				int i = this.data[position - offset];
				// Single bytes read as signed. Values -128 to -97 (0x80-0x9F) take HIGH_CHARS when
				// the table reaches that far; any other byte is masked to 0-255.
				if (i >= -96 || i + 128 >= HIGH_CHARS.length)
					c = (char) (i & '\377');
				else
					c = HIGH_CHARS[i + 128];
			} else {
				c = (char) LittleEndian
						.getShort(data, position - offset);
			}
		}
		return c;
	}

	public void seekTo(int position) {
		if (position >= offset + validLength)
			throw new AssertionError();
		this.position = position;
	}

	public void loadBytes(BlockCachedDataStream blockedFile, int offset) {
		super.readSector(blockedFile, offset);
		this.position = this.offset;
	}

	public int getPosition() {
		return position;
	}

	public void setCharCount(int length) {
		validLength = Math.min(bytesRead, length * charWidth);
	}

	public boolean isStart() {
		return position == offset;
	}

	public boolean isBufferEnd() {
		return position == offset + 512;
	}

	public int advance() {
		return position += charWidth;
	}

	public int currentOffset() {
		return position;
	}

	public void rewind() {
		position = offset;
	}
}
