package com.lanrobex.office.powerpoint.drawing;

/**
 * Where a line of text may break: at white space.
 */
public final class CharUtil {

	public static boolean isBreakChar(char c) {
		return Character.isWhitespace(c);
	}

	/**
	 * Index of the first break character after {@code from}, or -1 when there is none.
	 */
	public static int nextBreak(CharSequence text, int from) {
		// Starts after from, so the character at from is never returned; from = -1 searches the
		// whole text.
		for (int i = from + 1; i < text.length(); i++) {
			if (isBreakChar(text.charAt(i))) {
				return i;
			}
		}
		return -1;
	}
}
