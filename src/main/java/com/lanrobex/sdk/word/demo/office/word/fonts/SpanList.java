/*
 * Divides a property store's text into spans. Each span starts at a stored offset and runs to the
 * next span's start or to the end of the text, and each can have its own view for layout. The
 * notify methods route an edit to the span that contains it, make the offset relative to that
 * span's start, and pass it to the listeners in that span's view buffer. Spans are appended
 * through one SpanAppender, created on first use and shared by getAppender and getTableBuilder.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.io.StreamException;
import com.lanrobex.sdk.word.demo.office.word.layout.ChangeListener;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.SpanCollection;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 构造不同属性的列表
 */
public class SpanList extends PropertyStore implements
		SpanCollection {
	private static final long serialVersionUID = 8901766650033147240L;

	public SpanList(StateJournal container, int id)
			throws StreamException, FileNotFoundException {
		super(container, id, true);
	}

	/**
	 * SpanEntry objects sorted by ascending offset, the order the binary search in findSpanIndex
	 * needs.
	 */
	ArrayList spans = new ArrayList();
	/**
	 * Reusable search key and comparator. They are transient, so after deserialization they stay
	 * null until findSpanIndex rebuilds them.
	 */
	transient SpanEntry cachedSpan = null;
	transient SpanOffsetComparator offsetComparator = null;

	// SpanCollection 实现方法
	@Override
	public int spanCount() {
		return spans.size();
	}
	@Override
	public StyleProperties getSpanProperty(int spanNumber) {
		return ((SpanEntry) spans.get(spanNumber)).value;
	}

	@Override
	void notifyInserted(int offset, int count) {
		// Assumes the offset falls inside some span; a -1 from findSpanIndex would make spans.get
		// throw.
		int index = findSpanIndex(offset);
		SpanEntry entry = (SpanEntry) spans.get(index);

		if (entry.view != null)
			for (ChangeListener cl : (ArrayList<ChangeListener>) entry.view.buffer)
				cl.onInserted(offset - entry.offset, count);
	}

	@Override
	void notifyDeleted(int offset, int count) {
		// Later spans are moved back by count before the listeners run; the span that holds the
		// deletion keeps its start.
		int index = findSpanIndex(offset);
		int size = spans.size();

		for (int i = index + 1; i < size; i++)
			((SpanEntry) spans.get(i)).offset -= count;

		SpanEntry entry = (SpanEntry) spans.get(index);

		if (entry.view != null)
			for (ChangeListener cl : (ArrayList<ChangeListener>) entry.view.buffer)
				cl.onDeleted(offset - entry.offset, count);
	}

	@Override
	void notifyChanged(int offset, int count) {
		int index = findSpanIndex(offset);
		SpanEntry entry = (SpanEntry) spans.get(index);

		if (entry.view != null)
			for (ChangeListener cl : (ArrayList<ChangeListener>) entry.view.buffer)
				cl.onChanged(offset - entry.offset, count);
	}

	@Override
	void notifyUpdate() {
		// Only the last span's view is told to update.
		SpanEntry entry = (SpanEntry) spans.get(spans.size() - 1);

		if (entry.view != null)
			for (ChangeListener cl : (ArrayList<ChangeListener>) entry.view.buffer)
				cl.onUpdate();
	}

	// Index of the span containing the offset, or -1
	int findSpanIndex(int offset) {
		if (cachedSpan == null) {
			cachedSpan = new SpanEntry();
		}

		if (offsetComparator == null)
			offsetComparator = new SpanOffsetComparator();

		cachedSpan.offset = offset;

		int index = Collections.binarySearch(spans, cachedSpan,
				offsetComparator);

		// A miss gives -(insertion point) - 1; the span just before the insertion point is the one
		// that holds the offset.
		if (index < 0)
			index = -index - 2;

		if (index == spans.size())
			index--;

		// With spans at offsets [0, 5, 12] and offset 7, the search misses with insertion point 2,
		// so index becomes 1, and 5 <= 7 <= 12 keeps it. Offset 5 hits index 1 directly. With an
		// empty list, or an offset below the first start, index ends below zero and -1 is
		// returned.
		if ((index < 0) || (index >= spans.size())
				|| (((SpanEntry) spans.get(index)).offset > offset)
				|| ((index != spans.size() - 1) && 
						(offset > ((SpanEntry) spans.get(index + 1)).offset)))
			index = -1;
		return index;
	}

	public SpanAppender getAppender() {
		if (this.tableBuilder == null)
			this.tableBuilder = new SpanAppender(this);
		return (SpanAppender) this.tableBuilder;
	}

	public LayoutModel getSpanView(int spanNumber) {
		SpanEntry entry = (SpanEntry) spans.get(spanNumber);

		// Each entry gets its view once, and later calls reuse it.
		if (entry.view == null)
			entry.view = new SpanView(this, spanNumber);
		return entry.view;
	}

	@Override
	public TableBuilder getTableBuilder() {
		return getAppender();
	}

}
