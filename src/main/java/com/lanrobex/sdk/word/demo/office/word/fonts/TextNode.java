/*
 * Holds one leaf of the text tree: an ordered run of TextPieces whose cumulative ends are relative
 * to the leaf start, with the sentinel layout of TextNodeBase. Edits either rewrite slots in place
 * (remove, replacePieces, insertPiece) and shift the ends of later pieces by the length change, or
 * build new leaves (prefix, suffix, split) whose ends are rebased to start at zero. Arrays start
 * at 64 slots and may grow to 512 entries.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.word.layout.Segment;
import java.io.DataOutputStream;
import java.io.IOException;

public class TextNode extends TextNodeBase {

	private static final long serialVersionUID = -3297025517406294565L;

	public static final int NODE_SIZE = 64;

	public static final int MAX_SIZE = 64 * 8;
	public static final int HALF_SIZE = MAX_SIZE / 2;

	public TextNode() {
		super();
	}

	/**
	 * Copies parent slots first to last - 1 into slots 1 onward and subtracts the parent end
	 * before first, so the copy starts at offset 0; the arrays are sized exactly, leaving no free
	 * slot.
	 */
	private TextNode(TextNode parent, int first, int last) {
		super();
		if ((first >= 1) && (last <= parent.count)) {
			count = last - first + 1;
			ends = new int[count];
			pieces = new TextPiece[count];
			ends[0] = 0;
			pieces[0] = null;

			System.arraycopy(parent.ends, first, ends, 1, last - first);
			int offset = parent.ends[first - 1];
			if (offset > 0)
				for (int i = 1; i < count; i++)
					ends[i] -= offset;

			System.arraycopy(parent.pieces, first, pieces, 1, last - first);
		}
	}

 
	public void remove(int start, int length) {
		if (start< 0||length<=0||start>=this.length()||start+length>this.length()) {
			return;
		}
		int startPos = this.findIndex(start);
		int offset = this.ends[startPos - 1];
		
		TextPiece firstPiece = null;
		TextPiece lastPiece = null;
		if (start > offset) {
			firstPiece = new TextPiece((TextPiece)this.pieces[startPos],0,start-offset);
		}
		int length1 = start+length;
		int endPos;
		if (length1 >= this.ends[this.count - 1]) {
			endPos = this.count - 1;
		} else {
			endPos = this.findIndex(length1-1);
			if (length1 < ends[endPos]) {
				lastPiece = new TextPiece((TextPiece)this.pieces[endPos],length1-this.ends[endPos - 1]);
			}
		}
		// Worked case: removing 5 chars at 15 from a piece spanning 10 to 30 opens one slot, keeps
		// the head 10 to 15 with end 15, and the tail inherits the shifted end 30 - 5 = 25.
		if (startPos==endPos&&firstPiece!=null&&lastPiece!=null) {
			this.openGap(startPos, 1, -length);
			this.pieces[startPos] = firstPiece;
			this.ends[startPos] = start;
			this.pieces[startPos+1] = lastPiece;
			this.count++;
		}else {
			int count = endPos - startPos + 1;
			if (firstPiece!=null) {
				this.ends[startPos] = start;
				this.pieces[startPos] = firstPiece;
				count--;
				startPos++;
			} 
			if (lastPiece!=null) {
				this.ends[startPos] = lastPiece.length() + start;
				this.pieces[startPos] = lastPiece;
				startPos++;
				count--;
			}
			// Slots reused for a kept head or tail no longer count as removed; the rest are closed
			// up and later ends drop by length.
			this.shiftLeft(endPos+1, count,length);
			this.count-=count;
		}
	}

	/**
	 * Inserts newPieces at leaf offset end and adds amount to the ends of the pieces after it. The
	 * split piece's slot is reused, so only total - 1 slots are opened.
	 */
	public void replacePieces(int end, int amount, TextPiece[] newPieces) {
		int total1 = newPieces.length + 1;
		if (total1 > this.freeCapacity()) {
			return;
		}

		int total = newPieces.length;
		
		// Inserting at the end of the node: just append the new pieces
		if (end == this.ends[this.count - 1]) {
			while (freeSlots() < total)
				grow();
			for (int i = 0; i < newPieces.length; i++) {
				appendPiece(newPieces[i]);
			}
			return;
		}

		// Find the piece containing the insertion point
		int i = findIndex(end);
		int prev = ends[i-1];

		TextPiece afterNewPiece;
		
		// Split the piece at the insertion point
		// Piece1: preceding text from piece
		if (end <= prev) {
			// Insertion point is at the start of the piece
			afterNewPiece = null;
		} else {
			afterNewPiece = new TextPiece((TextPiece) pieces[i], 0, end - prev);
			total++;
		}
		// Piece2: newPieces[]
		
		// Piece3: following text from piece
		TextPiece piece = null;
		if (end < ends[i]) {
			// Piece does not end at the insertion point
			piece = new TextPiece((TextPiece) pieces[i],
			end - prev);
			total++;
		}

		while (freeSlots() < total - 1) {
			grow();
		}

		// Open a gap for the preceding text and the new pieces
		openGap(i + 1, total - 1, amount);

		// Worked case: ends [0, 10, 20] and one 3-char piece at offset 14 give a 4-char head
		// ending at 14, the new piece ending at 17 and a 6-char tail ending at 23; count goes from
		// 3 to 5.
		if (afterNewPiece != null) {
			ends[i] = end;
			pieces[i] = afterNewPiece;
			i++;
		}
		
		// Fill in the new pieces
		for (int t = 0; t < newPieces.length; t++) {
			TextPiece p = newPieces[t];
			ends[i] = ends[i - 1] + p.length();
			pieces[i] = p;
			i++;
		}
		
		if (piece != null) {
			ends[i] = ends[i - 1] + piece.length();
			pieces[i] = piece;
		}
		// * 这里piece已经插入了。
		count += total - 1;
	}

	public void insertPiece(TextPiece p,int pos) {
		int delta = 1;
		if (delta > this.freeCapacity() || pos > count) {
			return;
		}
		if (delta > this.freeSlots()) {
			this.grow();
		}
		int dis = p.length();
		// Open a gap for the piece
		openGap(pos, 1, dis);

		ends[pos] = dis + ends[pos - 1];
		pieces[pos] = p;
		count ++;
	}
	
	public void dump(DataOutputStream stream, String indent) throws IOException {
		
		stream.writeChars(indent + "Length : " + count + "\r\n");
		stream.writeChars(indent + "Ends :");
		for (int i = 0; i < count; i++) {
			stream.writeChars(" " + ends[i]);
		}
		stream.writeChars("\r\n");
		stream.writeChars(indent + "Pieces :" + "\r\n");
		for (int i = 0; i < count; i++) {
			TextPiece segment = (TextPiece) pieces[i];
			stream.writeChars(indent + "Piece" + i + " : \r\n");
			if (segment != null)
				segment.dump(stream, indent + "\t");
			else
				stream.writeChars(indent + "\tnull" + "\r\n");
		}
	}

	/**
	 * Leaf arrays are created here through newArray, so a leaf's pieces array is a TextPiece[] and
	 * TextTree can cast it.
	 */
	protected TextPiece[] resize(int size) {
		return new TextPiece[size];
	}


	/**
	 * Builds a leaf covering the first length chars: pieces before the one holding length - 1 are
	 * shared whole and that piece is cut to its head; zero length gives null.
	 */
	public TextNode prefix(int length) {
		if (length != 0) {
			TextNode node = new TextNode();
			int index = findIndex(length - 1);
			node.ensureCapacity(index + 1);
			for (int i = 1; i < index; i++)
				node.appendPiece(pieces[i]);
			node.appendPiece(new TextPiece((TextPiece) pieces[index], 0, length
					- ends[--index]));
			return node;
		} 
		return null;
	}

	@Override
	public void validate() {
		super.validate();
		for (int i = 1; i < count; i++)
			((TextPiece) (pieces[i])).validate();
	}

	public int capacityLeft() {
		if (count < HALF_SIZE)
			return HALF_SIZE - count;
		else
			return 0;
	}

	/**
	 * Builds a leaf from pos to the end: the piece holding pos gives its tail and later pieces are
	 * shared; pos at the leaf end gives null.
	 */
	public TextNode suffix(int pos) {
		if (pos != length()) {
			TextNode node = new TextNode();
			int index = findIndex(pos);
			node.ensureCapacity(count - index + 1);
			node.appendPiece(new TextPiece((TextPiece) pieces[index], pos - ends[index-1], ends[index]
					- pos));
			for (int i = index + 1; i < count; i++)
				node.appendPiece(pieces[i]);
			return node;
		} 
		return null;
	}

	@Override
	protected int initialSize() {
		return TextNode.NODE_SIZE;
	}
	/**
	 * Moves only the last end; the caller lengthens the piece itself so both stay equal.
	 */
	public void extendLast(int length) {
		this.ends[count-1]+=length;
	}

	@Override
	protected int capacity() {
		return TextNode.MAX_SIZE;
	}

	@Override
	protected Segment[] newArray(int size) {
		return resize(size);
	}

	public boolean isHalfFull() {
		return count == HALF_SIZE;
	}
	public TextNode[] split() {
		TextNode[] nodes = null;
		// Splits only at exactly 512 entries: the halves take pieces 1 to 255 and 256 to 511, each
		// rebased to start at zero.
		if (count == MAX_SIZE) {
			nodes = new TextNode[2];
			int i = count / 2;
			nodes[0] = new TextNode(this, 1, i);
			nodes[1] = new TextNode(this, i, count);
		}
		return nodes;
	}
}
