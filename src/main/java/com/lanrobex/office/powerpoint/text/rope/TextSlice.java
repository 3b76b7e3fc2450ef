/*
 * A view of a range of an EditableText, stored as the backing text plus a start offset and a
 * length. Reads translate slice-relative positions by adding offset before delegating, so slices
 * share the text without copying characters. The narrowing constructors build new slices over the
 * same backing text, which TextRope uses to split slices during deletes, insertions, prefixes and
 * suffixes.
 */
package com.lanrobex.office.powerpoint.text.rope;

import com.google.common.base.Preconditions;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Slice part of an EditableText
 * 
 * This is not a primitive but it only relies on the three basic functions in
 * the interface thus it works for all implementation of EditableText
 * 
 */
public class TextSlice implements LengthProvider, Serializable {

	private static final long serialVersionUID = -8101319518237753064L;

	protected EditableText text;
	protected int offset, length;

	public TextSlice(EditableText text, int offset, int length) {
		this.text = text;
		this.offset = offset;
		this.length = length;
	}

	/**
	 * Keeps the tail from index: a slice at offset 5 with length 10 and index 3 becomes offset 8,
	 * length 7.
	 */
	public TextSlice(TextSlice text, int index) {
		Preconditions.checkPositionIndex(index, text.length);
		this.text = text.text;
		this.offset = text.offset + index;
		this.length = text.length - index;
	}

	public TextSlice(TextSlice text, int index, int length) {
		Preconditions.checkPositionIndex(index, text.length);
		Preconditions.checkArgument(length > 0 && index + length <= text.length, "length");
		this.text = text.text;
		this.offset = text.offset + index;
		this.length = length;
	}

	public char charAt(int index) {
		Preconditions.checkPositionIndex(index, length, "index");
		return text.charAt(index + offset);
	}

	@Override
	public int length() {
		return length;
	}

	/**
	 * len is an end position inside the slice; passing len - index as the count makes the backing
	 * read cover index up to len.
	 */
	public String substring(int index, int len) {
		Preconditions.checkPositionIndexes(index, len, length);
		return text.substring(index + offset, len - index);
	}

	public void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin) {
		Preconditions.checkPositionIndex(dstBegin, dst.length);
		Preconditions.checkPositionIndexes(srcBegin, srcEnd, length);
		Preconditions.checkArgument(srcEnd - srcBegin <= dst.length - dstBegin);
		text.getChars(srcBegin + offset, srcEnd + offset, dst, dstBegin);
	}

	public void dump(DataOutputStream p_out, String tag) throws IOException {
		
		p_out.writeChars(tag + "Length : " + length + "\r\n");
		p_out.writeChars(tag + substring(0, length) + "\r\n");
	}

	public void validate() {
		// nothing to do
	}

	/**
	 * Grows the recorded length without changing offset or the backing text.
	 */
	public void extend(int amount) {
		length += amount;
	}

	public String toString() {
		return substring(0, length);
	}
}
