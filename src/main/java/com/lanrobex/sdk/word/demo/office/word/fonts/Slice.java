/*
 * Presents a range of a TextTree as a character sequence without copying the text, reading it
 * through a cursor made of a leaf index, a piece index, an offset in the piece, the current piece
 * and a position. seek finds a position with findIndex on both levels of the tree. charAt,
 * getChars and toString then walk forward piece by piece, moving on to the next piece or leaf when
 * one is used up, so sequential reads avoid a new search.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import android.text.GetChars;

class Slice implements GetChars {

	final TextTree tree;
	int start;
	int length;
	int position;

	int nodeIndex;
	int pieceIndex;
	int pieceOffset;
	TextPiece piece;

	public Slice(TextTree tree, int start, int length) {
		this.tree = tree;
		// When the range does not fit the tree, the fields keep their defaults and the slice has
		// length zero, so an empty tree yields an empty slice.
		if (start < tree.length() && start + length <= tree.length() && start>=0&&length>=0) {
			this.start = start;
			this.length = Math.min(length, tree.length() - start);
			seek(0);
		}
	}
	private void nextPiece() {
		if (nodeIndex + 1 >= tree.count) {
			return;
		}
		this.nodeIndex++;
		this.pieceIndex = 1;
		this.pieceOffset = 0;
		TextNode node = (TextNode) this.tree.pieces[nodeIndex];
		this.piece = (TextPiece) node.pieces[pieceIndex];
	}
	/**
	 * 寻找某个位置
	 * 
	 * @param p
	 */
	private void seek(int p) {
		this.position = p;
		this.nodeIndex = tree.findIndex(start + p);
		TextNode node = (TextNode) (tree.pieces[nodeIndex]);
		this.pieceIndex = node.findIndex(start + p - tree.ends[nodeIndex - 1]);
		this.piece = (TextPiece) node.pieces[pieceIndex];
		// Worked case: leaf ends [0, 100], piece ends [0, 40, 70], start 50 and p 5 give leaf 1,
		// piece 2 and pieceOffset 50 - 0 - 40 + 5 = 15.
		this.pieceOffset = (start - tree.ends[nodeIndex - 1] - node.ends[pieceIndex - 1])
				+ p;
	}

	private void nextNode() {
		if (position >= length) {
			return;
		}
		this.pieceIndex++;
		this.pieceOffset = 0;
		
		if (pieceIndex != ((TextNode) tree.pieces[nodeIndex]).count) {
			this.piece = (TextPiece) ((TextNode) tree.pieces[nodeIndex]).pieces[pieceIndex];
		}else {
			 nextPiece();
		}
	}

	public char charAt(int index) {
		if (index >= length) {
			return 0;
		}
		// Only a non-sequential index pays for a seek; reading index, index + 1 and so on reuses
		// the cursor.
		if (position != index) {
			seek(index);
		}
		TextPiece piece = this.piece;
		char c = piece.charAt(pieceOffset);
		pieceOffset++;
		position++;
		if (pieceOffset == piece.length()) {
			nextNode();
		}
		return c;
	}

	public void getChars(int source, int end, char[] dst, int dstOffset) {
		if (dst.length-dstOffset < end - source||source<0||source>end||end>this.length) return ;
		if (position != source) {
			seek(source);
		}
		while(source < end) {
			// Each round copies at most what is left in the current piece, then advances the
			// cursor so the next round starts in the following piece.
			int min = Math.min(end - source, piece.length - pieceOffset);
			piece.getChars(pieceOffset, pieceOffset+min, dst, dstOffset);
			pieceOffset+=min;
			position+=min;
			source+=min;
			dstOffset+=min;
			if (pieceOffset == piece.length()) {
				nextNode();
			}
		}
	}
	/**
	 * Returns the length of this character sequence. The length is the number of
	 * 16-bit Java chars in it.
	 * 
	 * @return the number of characters in this sequence
	 */
	public int length(){
		
		return length;
	}

	/**
	 * Returns a new character sequence that consists of the characters from
	 * start inclusive to end exclusive of this sequence.
	 */
	public CharSequence subSequence(int start, int end) {
		if (start>end||start>length||end>length) {
			return null;
		}
		// Offsets are relative to this slice, so they are rebased on this.start; the new slice has
		// its own cursor.
		return new Slice(tree, this.start+start, end-start);
	}

	/**
	 * Returns a Java String of the characters in this sequence.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder(length);
		if (position != 0) {
			seek(0);
		}
		while (position < length) {
			TextPiece piece = this.piece;
			int min = Math.min(piece.length() - pieceOffset, length
					- position);
			builder.append(piece.substring(pieceOffset, pieceOffset + min));
			position += min;
			pieceOffset += min;
			if (pieceOffset == piece.length()) {
				nextNode();
			}
		}

		return builder.toString();
	}

}
