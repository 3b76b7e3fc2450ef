package com.lanrobex.sdk.word.demo.c;

/**
 * A copy of (part of) a character sequence, so a search keeps its own text while the source
 * changes.
 */
public class TextBuffer implements CharSequence {
	/**
	 * Reused: each set clears it, so earlier text is replaced, not kept.
	 */
	private final StringBuilder chars = new StringBuilder();

	public void set(CharSequence text) {
		set(text, 0, text.length());
	}

	/**
	 * The range is copied now, so later changes to text do not show here.
	 */
	public void set(CharSequence text, int start, int end) {
		chars.setLength(0);
		chars.append(text, start, end);
	}

	@Override
	public int length() {
		return chars.length();
	}

	@Override
	public char charAt(int index) {
		return chars.charAt(index);
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return chars.subSequence(start, end);
	}

	@Override
	public String toString() {
		return chars.toString();
	}
}
