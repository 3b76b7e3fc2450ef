/*
 * Shared storage for a node of the two-level text tree: parallel arrays of pieces and cumulative
 * end offsets. Slot 0 is a sentinel with end 0 and a null piece, so piece i spans ends[i-1] to
 * ends[i] and the length is the last end. Subclasses choose the starting allocation, the logical
 * limit and the array type. Free slots count against the allocation and free capacity against the
 * limit, and grow adds one initial block at a time.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.util.ArrayUtil;
import com.lanrobex.sdk.word.demo.office.word.layout.Segment;
import java.io.Serializable;

public abstract class TextNodeBase implements Segment, Serializable {

	private static final long serialVersionUID = 2514352320551658240L;

	// Array of pieces' ends
	int[] ends;

	// Array of pieces
	Segment[] pieces;

	// Piece count, including position 0
	int count;

	public TextNodeBase() {
		ends = new int[this.initialSize()];
		pieces = newArray(this.initialSize());
		ends[0] = 0;
		pieces[0] = null;
		count = 1;
	}

	private void resize(int size) {
		int[] nextEnds = new int[size];
		Segment[] nextPieces = newArray(size);
		System.arraycopy(ends, 0, nextEnds, 0, count);
		System.arraycopy(pieces, 0, nextPieces, 0, count);
		ends = nextEnds;
		pieces = nextPieces;
	}

	/**
	 * 
	 * 返回这个segment所代表的字串的长度。
	 * 
	 */
	public int length() {
		return ends[count - 1];
	}

	protected int appendAll(Segment[] source) {
		return appendRange(source, 0, source.length);
	}

	protected int appendFrom(Segment[] source, int start) {
		return appendRange(source, start, source.length - start);
	}

	/**
	 * Appends up to amount pieces, clamped to the free capacity, and returns how many were taken
	 * so a caller can carry the rest to another node.
	 */
	protected int appendRange(Segment[] source, int start, int amount) {
		amount = Math.min(freeCapacity(), amount);
		while (amount > freeSlots())
			grow();
		for (int i = start; i < start + amount; i++) {
			Segment p = source[i];
			ends[count] = ends[count - 1] + p.length();
			pieces[count] = p;
			count++;
		}
		return amount;
	}

	/**
	 * Moves entries from index on left by amount slots, subtracts delta from their ends and zeroes
	 * the vacated tail; count is left to the caller.
	 */
	protected void shiftLeft(int index, int amount, int delta) {
		// Shift pieces from index on to the left by amount,
		// subtracting delta from their ends
		if (!((index < 0) || (index - amount < 0))) {
			for (int i = index; i < count;) {
				pieces[i - amount] = pieces[i];
				if (ends[i] - delta >= 0) {
					ends[i - amount] = ends[i] - delta;
					i++;
				}
			}
			// Clear the vacated slots at the tail
			for (int i = count - amount; i < count; i++) {
				pieces[i] = null;
				ends[i] = 0;
			}
		}
	}

	
	// * 向node扔进去一个piece。这里，如果pieces已满，则需要申请调整空间。
	protected void addPiece(Segment piece) {
		growIfFull();
		appendPiece(piece);
	}

	/*
	 * Checks the ends and pieces arrays for consistency and reports problems.
	 */
	public void validate() {
		if (pieces[0] != null || ends[0] != 0)
			return;
		int i = 1;
		while (i < count) {
			if (ends[i] <= ends[i-1] || pieces[i] == null)
				break;
			i++;
		}
		
		if (i != count) {
			if (i != pieces.length) {
				System.out.println("Invalid TextNodeBase");
			}
			return;
		}
		
		i = count;
		while (i < pieces.length) {
			if (ends[i] != 0 || pieces[i] != null) {
				break;
			}
			i++;
		}
		
		if (i != pieces.length) 
			System.out.println("Invalid TextNodeBase");
		
	}
	
	// * Adds delta to the ends from index onward
	protected void shiftEnds(int index, int delta) {
		for (int i = index; i < count; i++)
			ends[i] += delta;
	}

	// * Opens a gap of number slots at i, adding delta to the shifted ends
	protected void openGap(int i, int number, int delta) {
		
		// Moves entries from i onward up by number slots, working from the top so nothing is
		// overwritten, and adds delta to their ends. With number 0 it only adds delta to the ends
		// from i on. count is unchanged and the caller fills the gap.
		if (!(freeSlots() < number)) {
			int start = count - 1;
			int end = start + number;
			for (int p = start; p >= i; p--) {
				ends[end] = ends[p] + delta;
				pieces[end] = pieces[p];
				end--;
			}
		}
	}

	
	protected void appendPiece(Segment piece) {
		ends[count] = ends[count - 1] + piece.length();
		pieces[count] = piece;
		count++;
	}

	abstract protected int initialSize();

	abstract protected int capacity();

	abstract protected Segment[] newArray(int size);

	protected Segment pieceAt(int offset) {
		return pieces[findIndex(offset)];
	}

	protected int findIndex(int offset) {
		int index;
		// First check if 'offset' is not out of range
		if ((offset >= 0) && (offset <= ends[count - 1])) {
			index = ArrayUtil.binarySearch(ends, offset, 0, count);
			// A match on an end means offset is where the next piece starts, so the index moves
			// past it: with ends [0, 5, 12], offset 5 maps to piece 2.
			if (ends[index] == offset)
				index++;
		} else
			index = -1;
		return index;
	}

	protected int freeSlots() {
		return ends.length - count;
	}

	protected Segment getPiece(int index) {
		return pieces[index];
	}

	public int freeCapacity() {
		return capacity() - count;
	}

	protected void ensureCapacity(int size) {
		if (size <= capacity() && count < size) {
			int increment = initialSize();
			// Rounds up to a multiple of the initial size: with 64, a request for 70 allocates
			// 128.
			resize(increment * ((size + increment - 1) / increment));
		}
	}

	protected void grow() {
		resize(ends.length + initialSize());
	}

	protected void growIfFull() {
		if (count == ends.length)
			grow();
	}

	public boolean isFull() {
		return count == capacity();
	}

	protected void removeLast() {
		// The sentinel slot is never removed.
		if (count > 1) {
			count--;
			ends[count] = 0;
			pieces[count] = null;
		}
	}

}
