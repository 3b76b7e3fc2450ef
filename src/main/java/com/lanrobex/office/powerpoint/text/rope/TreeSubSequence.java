/*
 * Presents a range of a TextTree as a read-only character sequence without copying the text. A
 * cursor made of position, nodeIndex, pieceIndex, pieceOffset and piece is kept between calls, so
 * reading in order moves from piece to piece. Only a read at a different position calls seek,
 * which finds the node and piece again from the tree's offsets.
 */
package com.lanrobex.office.powerpoint.text.rope;

import android.text.GetChars;
import com.google.common.base.Preconditions;

class TreeSubSequence implements GetChars {
	final TextTree tree;
	/**
	 * start offset in tree.
	 */
	int start;
	/**
	 * number of chars starting from {@link #start}.
	 */
	int count;
	/** position relative {@link #start} */
	int position;
	
	/** current node, piece within the node and offset within the piece */
	int nodeIndex, pieceIndex, pieceOffset;
	TextSlice piece;

	public TreeSubSequence(TextTree tree, int start, int len) {
		this.tree = tree;
		Preconditions.checkPositionIndex(start, tree.length());
		Preconditions.checkArgument(len >= 0);
		Preconditions.checkArgument(start + len <= tree.length());
		this.start = start;
		this.count = Math.min(len, tree.length() - start);
		seek(0);
	}

	private void advanceNode() {
		Preconditions.checkState(this.nodeIndex + 1 < tree.used);
		this.nodeIndex++;
		// Piece slots start at index 1, which matches seek's use of offsets[index - 1] as the
		// start of a slot.
		this.pieceIndex = 1;
		this.pieceOffset = 0;
		this.piece = ((TextSlice[]) ((TextRope[]) tree.slots)[nodeIndex].slots)[pieceIndex];
	}

	private void seek(int offset) {
		// a naive seek algorithm
		this.position = offset;
		nodeIndex = tree.findSlot(start + offset);
		TextRope node = ((TextRope[])tree.slots)[nodeIndex];
		this.pieceIndex = node.findSlot(start + offset - tree.offsets[nodeIndex-1]);
		piece = ((TextSlice[])node.slots)[pieceIndex];
		// The offset within the piece is the absolute position minus the node start and the piece
		// start. For example, start 10, offset 5, node start 8 and piece start 4 within the node
		// give 15 - 8 - 4 = 3.
		this.pieceOffset = start - tree.offsets[nodeIndex-1]
		                           - node.offsets[pieceIndex-1] 
		                           + offset;
	}

	private void advancePiece() {
		// Once the whole range has been read, the cursor stays on its last piece. Otherwise it
		// could step past the tree's last node and fail the check in advanceNode.
		if (this.position >= count)
			return;
		this.pieceIndex++;
		pieceOffset = 0;
		if (this.pieceIndex != ((TextRope[])tree.slots)[nodeIndex].used) {
			piece = ((TextSlice[]) ((TextRope[])tree.slots)[nodeIndex].slots)[pieceIndex];
		} else {
			advanceNode();
		}
	}

	// ---------- implements GetChars ----------

	@Override
	public char charAt(int index) {
		Preconditions.checkPositionIndex(index, this.count);
		// Reads in order skip the seek, because the previous read has already moved the cursor
		// here.
		if (this.position != index)
			seek(index);
		TextSlice p = piece;
		char ch = p.charAt(pieceOffset);
		++pieceOffset;
		++position;
		if (pieceOffset == p.length())
			advancePiece();
		return ch;
	}

	@Override
	public void getChars(int begin, int end, char[] dst, int dstBegin) {
		Preconditions.checkArgument(dst.length - dstBegin >= end - begin);
		Preconditions.checkPositionIndexes(begin, end, count);
		if (this.position != begin)
			seek(begin);

		while (begin < end) {
			// Each step copies at most the rest of the current piece.
			int len = Math.min(end - begin, (piece.length - this.pieceOffset));
			piece.getChars(this.pieceOffset, this.pieceOffset + len, dst,
					dstBegin);
			
			// update position
			this.pieceOffset += len;
			this.position += len;
			begin += len;
			dstBegin += len;
			if (this.pieceOffset == piece.length())
				advancePiece();
		}
	}

	@Override
	public int length() {
		return count;
	}

	@Override
	public CharSequence subSequence(int begin, int end) {
		Preconditions.checkPositionIndexes(begin, end, count);
		return new TreeSubSequence(tree, this.start + begin, end-begin);
	}

	/**
	 * Renders content of the CharSequence.
	 * 
	 * @return a string representing the sequence of characters this sequence
	 *         represents
	 */
	@Override
	public String toString() {
		StringBuilder dst = new StringBuilder(count);
		// Always reads from the start and leaves position at count.
		if (this.position != 0)
			seek(0);
		while (this.position < count) {
			TextSlice p = piece;
			int len = Math.min(p.length() - pieceOffset, count - position);
			dst.append(p.substring(pieceOffset, pieceOffset + len));

			// update position
			this.pieceOffset += len;
			this.position += len;
			if (this.pieceOffset == p.length())
				advancePiece();

		}

		return dst.toString();
	}
}
