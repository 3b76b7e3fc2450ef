package com.lanrobex.office.powerpoint.text.rope;

import com.google.common.base.Preconditions;
import java.util.Vector;
import com.lanrobex.office.powerpoint.edit.TextBuffer;

/**
 * Undo record of a deletion: keeps the removed slices and the piece-aligned range [startPosition,
 * end) they covered.
 */
public class TreeSpan extends TextBuffer {
	private static final long serialVersionUID = 9134350198500306527L;

	/**
	 * The contiguous {@link TextSlice}s covering the deleted range.
	 */
	private Vector pieces;

	/**
	 * The tree which is going to be modified.
	 */
	private TextTree tree;

	/**
	 * Start position of the deleted range in the tree.
	 */
	private int start;

	/**
	 * Number of deleted characters.
	 */
	private int count;
	
	/**
	 * Start position in the tree of the first collected piece.
	 */
	private int startPosition;
	
	/**
	 * End position in the tree of the last collected piece.
	 */
	private int end;

	public TreeSpan(TextTree tree, int start, int count) {
		this.startPosition = -1;
		this.tree = tree;
		this.start = start;
		this.count = count;
		pieces = new Vector();
	}

	@Override
	public void release() {
		this.tree = null;
	}
	/**
	 * Sets the start of the first piece; pieces added later move the end
	 * position.
	 * 
	 * @param start
	 *            start for tree query region
	 */
	public void setStart(int start) {
		this.startPosition = start;
		end = start;
	}
	
	public void merge(TreeSpan span) {
		// Just change this span's start and count.
		start = span.start;
		count += span.count;
		
		// Merge the vector
		int cur = span.startPosition;
		// The other span's pieces are prepended from its first element until this span's start
		// position is reached.
		int i = 0;
		while (cur < startPosition) {
			TextSlice p = (TextSlice) span.pieces.elementAt(i);
			this.pieces.add(i++, p);
			cur += p.length();
		}
		Preconditions.checkState(cur == startPosition);
		if (span.startPosition < startPosition)
			startPosition = span.startPosition;
	}
	
	public void addPieces(TextSlice... p) {
		Preconditions.checkState(startPosition != -1);

		for (int i = 0; i < p.length; i++) {
			this.pieces.add(p[i]);
			end += p[i].length();
		}
	}
	
	public boolean covers(int newStart, int newCount) {
		// True when the range ends exactly where this span starts, as with deleting backwards.
		return (newStart + newCount == start);
	}

	// ---------- Implements TextBuffer ----------

	@Override
	public void undo() {
		// The removed range within the piece-aligned region is count shorter than the collected
		// pieces, so the whole region is replaced by all pieces, restoring count chars.
		tree.replaceRangeBy(startPosition, end - startPosition - count, count, pieces);
	}

	@Override
	public void redo() {
		tree.delete(start, count);
	}
}
