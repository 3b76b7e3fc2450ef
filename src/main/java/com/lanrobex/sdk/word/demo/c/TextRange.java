package com.lanrobex.sdk.word.demo.c;

/**
 * A range of a character sequence read backward: character 0 is the last one of the range, so a
 * forward search over it finds matches from the end.
 */
public class TextRange implements CharSequence {
	private CharSequence text;
	private int start;
	private int length;

	public void set(CharSequence text, int start, int length) {
		// Keeps a reference, not a copy, so text must stay unchanged while the range is read.
		this.text = text;
		this.start = start;
		this.length = length;
	}

	@Override
	public int length() {
		return length;
	}

	@Override
	public char charAt(int index) {
		// Reads backward: with start 2 and length 3 over "abcdef", charAt(0) is 'e' and charAt(2)
		// is 'c'.
		return text.charAt(start + length - 1 - index);
	}

	@Override
	public CharSequence subSequence(int from, int to) {
		// Reversed as well, since StringBuilder reads this through charAt.
		return new StringBuilder(this).substring(from, to);
	}

	@Override
	public String toString() {
		return new StringBuilder(this).toString();
	}
}
