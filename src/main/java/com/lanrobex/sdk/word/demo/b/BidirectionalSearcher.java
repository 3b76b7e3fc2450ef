/*
 * Searches both ways through the same ranges: forward uses the inherited StringSearcher state, and
 * backward uses a second searcher over TextRange views whose offsets are mapped back from
 * patternEnd. cursor is the shared position, and lastMatch and lastResult record where each
 * direction stopped. A direction resumes its own scan only if the cursor has not moved since then.
 */
package com.lanrobex.sdk.word.demo.b;

import com.lanrobex.sdk.word.demo.c.TextRange;

/**
 * A {@link StringSearcher} that supports searching forward and backward from a
 * start point.
 */
public class BidirectionalSearcher extends StringSearcher implements
		StringSearchable {
	private int cursor;
	private int lastResult;
	private int lastMatch;

	private StringSearcher searcher = new StringSearcher();

	private TextRange patternBuffer = new TextRange();
	private TextRange textBuffer = new TextRange();

	private void syncSearcher(int theCursor) {
		// Converts the cursor to the inner searcher's offset: with patternEnd 20, patternLength 3
		// and cursor 10 this gives 8, which maps back to 20-3-8 = 9, the start just before the
		// cursor.
		int position = patternEnd + 1 - theCursor - patternLength;
		if (position < 0)
			position = 0;

		searcher.setPosition(position);
	}

	/** Finds the next match after the cursor. */
	@Override
	public int findNext() {

		// After a backward move, the scan restarts one past the cursor so the match at the cursor
		// is not returned again.
		if (cursor != lastMatch)
			super.setPosition(cursor + 1);

		int next = super.findNext();

		lastMatch = next >= 0 ? next : position;
		cursor = lastMatch;

		return next;
	}

	/**
	 * Moves the cursor to a new poisition.
	 */
	@Override
	public void setPosition(int position) {
		super.setPosition(position);
		syncSearcher(position);

		lastResult = position;
		lastMatch = position;
		cursor = position;
	}

	/**
	 * Change the text in place.
	 */
	@Override
	public void setText(CharSequence text) {
		setText(text, 0, text.length());
	}

	@Override
	public void setText(CharSequence text, int start, int end) {
		super.setText(text, start, end);

		textBuffer.set(text, start, end - start);
		searcher.setText(textBuffer);
	}

	@Override
	public void setPattern(CharSequence pattern) {
		setPattern(pattern, 0, pattern.length());
	}

	@Override
	public void setPattern(CharSequence pattern, int start, int end) {
		super.setPattern(pattern, start, end);

		patternBuffer.set(pattern, start, end - start);
		searcher.setPattern(patternBuffer);
	}

	/**
	 * Finds the previous match before the cursor.
	 */
	@Override
	public int findPrevious() {

		if (cursor != lastResult)
			syncSearcher(cursor);

		int matchAt = searcher.findNext();

		if (matchAt < 0) {
			lastResult = patternEnd - patternLength - searcher.position;
		} else {
			matchAt = patternEnd - patternLength - matchAt;
			lastResult = matchAt;
		}

		cursor = lastResult;
		return matchAt;
	}
}
