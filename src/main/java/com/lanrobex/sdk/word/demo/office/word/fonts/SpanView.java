/*
 * Exposes one span of a SpanList as a LayoutModel of its own. Positions passed in are relative to
 * the span start, so most methods add getOffset before delegating to the list or to its style,
 * cell and bookmark lists. A few methods subtract the start from the list's answer to return a
 * relative position again. The start is read from the list's spans on every call rather than
 * stored, so it follows offsets the list shifts after deletions. copy, snapshot, isEmpty and
 * getAllItems act on the whole list.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.word.layout.ChangeListener;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.ParserContext;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.view.support.Span;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

class SpanView implements LayoutModel, Serializable {
	private static final long serialVersionUID = -5421056915754320370L;
	final SpanList list;
	/**
	 * SpanList iterates this as ChangeListener objects when it reports edits in this span.
	 */
	ArrayList buffer;
	/**
	 * Position of this span in list.spans, fixed at construction.
	 */
	int index;

	SpanView(SpanList list, int spanIndex) {
		this.list = list;
		this.buffer = new ArrayList();
		this.index = spanIndex;
	}

	final int getOffset() {
		return ((SpanEntry) this.list.spans.get(this.index)).offset;
	}

	public void addItem(Serializable v) {
	}

	@Override
	public void addObserver(ChangeListener observer) {
	}

	@Override
	public void removeObserver(ChangeListener observer) {
	}

	public void removeItem(Serializable v) {
	}

	@Override
	public Object copy() {
		return this.list.copy();
	}

	@Override
	public Object snapshot() {
		return this.list.snapshot();
	}


	@Override
	public void setHandler(ParserContext p) {
	}

	/**
	 * Moves the entry offset from span-relative to absolute before the list applies it.
	 */
	@Override
	public void applyEntry(StyleProperties entry, int offset, Span e) {
		int baseOffset = getOffset();
		this.list.applyEntry(entry, baseOffset + offset, e);
	}

	public boolean isFlagSet(int position) {
		int baseOffset = getOffset();
		return this.list.isTableStart(baseOffset + position);
	}

	@Override
	public WordDocument getProperties() {
		return this.list.getDocumentInstance();
	}

	@Override
	public PropertyRange getSpan(int begin, int end) {
		int baseOffset = getOffset();
		return this.list.styleList.rangeIterator(baseOffset + begin, baseOffset + end);
	}

	/**
	 * Covers the whole span in the style list, from its start to start plus size().
	 */
	@Override
	public PropertyRange getTail() {
		int baseOffset = getOffset();
		return this.list.styleList.rangeIterator(baseOffset, baseOffset + size());
	}

	/**
	 * Same span range, taken from the cell list.
	 */
	@Override
	public PropertyRange getHead() {
		int baseOffset = getOffset();
		return this.list.cellList.rangeIterator(baseOffset, baseOffset + size());
	}

	/**
	 * Same span range, taken from the bookmark list.
	 */
	@Override
	public PropertyRange getCursor() {
		int baseOffset = getOffset();
		return this.list.bookmarkList.rangeIterator(baseOffset, baseOffset + size());
	}

	@Override
	public Range getEntry(StyleProperties entry, int offset) {
		int baseOffset = getOffset();
		return this.list.getEntry(entry, baseOffset + offset);
	}

	@Override
	public Range lookupEntry(String entryName) {
		return this.list.lookupEntry(entryName);
	}

	@Override
	public int measureBetween(int begin, int end, PropertyKind valueType) {
		int baseOffset = getOffset();
		return this.list.measureBetween(baseOffset + begin, end, valueType);
	}

	/**
	 * Turns the list's absolute answer back into a span-relative one by subtracting the span
	 * start.
	 */
	@Override
	public int countBetween(int begin, int end, PropertyKind valueType) {
		int baseOffset = getOffset();
		return this.list.countBetween(baseOffset + begin, end, valueType)
				- baseOffset;
	}

	@Override
	public int prevBoundary(int position) {
		int baseOffset = getOffset();
		return this.list.prevBoundary(baseOffset + position);
	}

	@Override
	public int countIn(int begin, int end, PropertyKind valueType) {
		int baseOffset = getOffset();
		return this.list.countIn(baseOffset + begin, baseOffset + end,
				valueType);
	}

	@Override
	public boolean hasAt(int offset) {
		int baseOffset = getOffset();
		return this.list.hasAt(baseOffset + offset);
	}

	/**
	 * Returns the length from offset to the next style boundary. When the style list reports -1,
	 * the rest of the span is used instead, so with size() 7 and offset 3 the result is 4.
	 */
	@Override
	public int firstAt(int offset) {
		int position = offset + getOffset();
		int end = this.list.styleList.lengthAt(position);

		if (end == -1) {
			end = size() - offset;
		}
		return end;
	}

	@Override
	public int countAt(int position, PropertyKind valueType) {
		int baseOffset = getOffset();
		return this.list.countAt(baseOffset + position, valueType);
	}

	@Override
	public RunInfo iteratorAt(int offset) {
		int baseOffset = getOffset();
		return this.list.iteratorAt(baseOffset + offset);
	}

	/**
	 * Converts the result back to a span-relative position.
	 */
	@Override
	public int lengthAt(int position) {
		int baseOffset = getOffset();
		return this.list.lengthAt(baseOffset + position) - baseOffset;
	}

	/**
	 * The span length is the next span's start, or the list's size for the last span, minus this
	 * span's start. With starts [0, 5, 12] and list size 20, span 1 has length 7 and span 2 has
	 * length 8.
	 */
	@Override
	public int size() {
		int spanLength = ((SpanEntry) this.list.spans.get(this.index)).offset;
		return ((this.index + 1 >= this.list.spans.size()) ? this.list.size()
				: ((SpanEntry) this.list.spans.get(this.index + 1)).offset)
				- spanLength;
	}

	@Override
	public boolean isEmpty() {
		return this.list.isEmpty();
	}

	@Override
	public Collection getAllItems() {
		return this.list.getAllItems();
	}

	public void setValueRange(int begin, int end, StyleProperties justify) {
		getOffset();
	}

	public void clearValueRange(int begin, int end, StyleProperties justify) {
		getOffset();
	}

	@Override
	public StyleProperties getRangeAt(int offset, PropertyKind valueType) {
		int baseOffset = getOffset();
		return this.list.getRangeAt(baseOffset + offset, valueType);
	}

	@Override
	public StyleProperties getRangeBetween(int begin, int end, PropertyKind valueType) {
		int baseOffset = getOffset();
		return this.list.getRangeBetween(baseOffset + begin, end, valueType);
	}

	/**
	 * Gets the absolute result from the list and returns it relative to the span start.
	 */
	@Override
	public int offsetOf(int position, PropertyKind marker) {
		int baseOffset = getOffset();
		return this.list.offsetOf(baseOffset + position, marker)
				- baseOffset;
	}
	@Override
	public RunInfo iteratorFrom(int offset) {
		int baseOffset = getOffset();
		return this.list.iteratorFrom(baseOffset + offset);
	}

	@Override
	public int nextBoundary(int position) {
		int baseOffset = getOffset();
		return this.list.nextBoundary(baseOffset + position);
	}

	@Override
	public CharSequence textBetween(int begin, int end) {
		int baseOffset = getOffset();
		return this.list.textBetween(baseOffset + begin, end);
	}
}
