package com.lanrobex.office.powerpoint.text.rope;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.edit.TextBuffer;

/**
 * Undo record of an insertion; undo deletes the inserted range and keeps that TreeSpan, so redo
 * can reinsert it.
 */
public class PendingInsert extends TextBuffer {
	private static final long serialVersionUID = -5368831976012002852L;
	
	/**
	 * Span of the removed text, set by {@link #undo()}.
	 */
	private TreeSpan span;
	/**
	 * The length of the inserted text.
	 */
	private int count;
	/**
	 * Start position of the inserted text in the tree.
	 */
	private int start;
	/**
	 * The tree which is going to be modified.
	 */
	private TextTree tree;

	public PendingInsert(TextTree tree, int start, int count) {
		this.start = start;
		this.count = count;
		this.tree = tree;
	}

	// ---------- implements TextBuffer ----------

	@Override
	public void release() {
		if (span != null) {
			span.release();
		}
		span = null;
		tree = null;
	}

	public boolean endsAt(int offset) {
		// Used to join typing that continues right at the end of this insert.
		return this.start + this.count == offset;
	}

	@Override
	public void undo() {
		Preconditions.checkNotNull(tree);
		// The returned span must be kept, because redo replays its undo to restore the text.
		span = tree.createView(start, count);
	}

	public void extend(int len) {
		this.count += len;
	}

	@Override
	public void redo() {
		Preconditions.checkNotNull(span);
		span.undo();
	}

}
