/*
 * Builds lower-case Roman numerals greedily by subtracting the largest value that still fits.
 */
package com.lanrobex.sdk.word.demo.office.word.field;

/**
 * Lower-case Roman numerals.
 */
class RomanNumerals {
	private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};

	private static final String[] LETTERS = {"m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i"};

	/**
	 * For example, 14 takes x (leaving 4) and then iv, giving xiv. Zero or a negative number gives
	 * an empty string.
	 */
	static String toRoman(int number) {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < VALUES.length; i++) {
			while (number >= VALUES[i]) {
				buffer.append(LETTERS[i]);
				number -= VALUES[i];
			}
		}
		return buffer.toString();
	}
}
