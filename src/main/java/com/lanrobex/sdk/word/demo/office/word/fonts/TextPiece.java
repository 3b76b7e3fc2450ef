/*
 * Describes text as a window of length chars starting at offset in a shared CharSource, so cutting
 * a piece never copies characters. The slicing constructors leave store null and both numbers zero
 * when the requested range does not fit the source piece.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.word.layout.CharSource;
import com.lanrobex.sdk.word.demo.office.word.layout.Segment;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class TextPiece implements Segment, Serializable {
	private static final long serialVersionUID = -5843134402193177389L;
	CharSource store;
	/**
	 * 这个str在CharSource中的startIndex
	 */
	int offset;

	/**
	 * 这个str的长度
	 */
	int length;
	public TextPiece(TextPiece source, int index) {
		if ((index < 0) || (index >= source.length))
			return;
		store = source.store;
		offset = source.offset + index;
		length = source.length - index;
	}

	public TextPiece(TextPiece source, int index, int length) {
		if ((index < 0) || (index >= source.length)
				|| (length <= 0) || (index + length > source.length))
			return;
		store = source.store;
		offset = source.offset + index;
		this.length = length;
	}

	public TextPiece(CharSource store, int offset, int length) {
		super();
		this.store = store;
		this.offset = offset;
		this.length = length;
	}

	public char charAt(int index) {
		// A read past the end returns char 0 instead of failing.
		return index < length ? store.charAt(offset + index) : 0;
	}

	public int length() {
		return length;
	}

	/*
	 * startIndex and endIndex are relative to this piece
	 */
	public String substring(int startIndex, int endIndex) {
		// The store call gets a start and a count; an empty piece or a start at the end yields
		// null.
		return (startIndex<length&&endIndex <= length) ? store.substring(offset + startIndex, endIndex - startIndex)
				: null;
	}

	public void getChars(int startIndex, int endIndex, char[] chars, int charsStartIndex_) {
		if ((charsStartIndex_ < 0)||(charsStartIndex_ >= chars.length)||
				(startIndex < 0)||(startIndex > endIndex)||(endIndex > length)||
				((endIndex - startIndex) > (chars.length - charsStartIndex_))
			)
			return;
		store.getChars(offset + startIndex, offset + endIndex, chars, charsStartIndex_);
	}

	public void dump(DataOutputStream stream, String indent) throws IOException {
		stream.writeChars(indent + "Length : " + length + "\r\n");
		stream.writeChars(indent + substring(0, length) + "\r\n");
	}

	public void validate() {
	}

	/**
	 * Lengthens the window in place; the store must already hold the extra chars right after it.
	 */
	public void extend(int length) {
		this.length += length;
	}
}
