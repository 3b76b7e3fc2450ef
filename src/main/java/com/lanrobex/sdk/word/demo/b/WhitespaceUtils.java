package com.lanrobex.sdk.word.demo.b;

public class WhitespaceUtils {
	/**
	 * Get index of the first space, tab or line feed at or after start, or -1
	 * if there is none.
	 */
	public static int indexOfWhitespace(CharSequence text, int start) {
		int c = 0;
		for (int i = start, n = text.length(); i < n; i++) {
			c = text.charAt(i);

			if (c == '\u0020' || c == '\u0009' || c == '\n') {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Get index of the first space or tab at or after start, or -1 if there
	 * is none.
	 */
	public static int indexOfSpaceOrTab(String text, int start) {
		int space = text.indexOf(' ', start);
		int tab = text.indexOf('\t', start);
		if (space == -1) {
			return tab;
		} else if (tab == -1) {
			return space;
		} else {
			return Math.min(space, tab);
		}
	}

	public static boolean isSpaceOrTab(char c) {
		return c == '\u0020' || c == '\u0009';
	}

	private static boolean isCjkChar(char c) {
		return c >= '\u4E00' && c <= '\u9FA5';
	}
}
