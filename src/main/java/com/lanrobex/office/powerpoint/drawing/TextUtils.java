/*
 * Builds a paragraph's list marker text from what getTabStops returns. A CharMatcher yields its
 * single character, a TypeIndexMatcher yields the item number formatted by its numbering type, and
 * anything else yields an empty string; getHyperlinkWidth measures that same text.
 */
package com.lanrobex.office.powerpoint.drawing;

import com.lanrobex.office.powerpoint.property.CharMatcher;
import com.lanrobex.office.powerpoint.property.AbstractMatcher;
import com.lanrobex.office.powerpoint.property.TypeIndexMatcher;
import com.lanrobex.office.powerpoint.property2.ParagraphProperties;
import com.lanrobex.office.powerpoint.style.model.BulletNumbering;
import com.lanrobex.office.powerpoint.view.table.ListItemInfo;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

/**
 * Text of a paragraph's list marker: its bullet character, or its item number written in the
 * paragraph's numbering scheme.
 */
public class TextUtils {

	public static String getHyperlinkText(ListItemInfo info, ParagraphProperties paragraph) {
		AbstractMatcher marker = paragraph.getTabStops();
		if (marker instanceof CharMatcher) {
			return String.valueOf(((CharMatcher) marker).getCharacter());
		}
		// The item number is the last entry of levelIndents; with no levelIndents, a numbered
		// marker gives the empty string.
		if (marker instanceof TypeIndexMatcher && info.levelIndents != null) {
			int number = info.levelIndents[info.levelIndents.length - 1];
			return formatNumber(((TypeIndexMatcher) marker).getType(), number);
		}
		return "";
	}

	/**
	 * Width of the marker text in the measurer's current (bullet) font.
	 */
	public static float getHyperlinkWidth(ListItemInfo info, FontProvider fonts, ParagraphProperties paragraph) {
		String text = getHyperlinkText(info, paragraph);
		return fonts.getTextMeasurer().measureTextRange(text, 0, text.length());
	}

	private static String formatNumber(BulletNumbering type, int number) {
		// The enum name's prefix picks the digits (letters, roman or decimal) and its suffix picks
		// the wrapping, with a trailing dot otherwise. For a name starting RomanLowerCase and
		// ending ParenR, 4 gives "iv)".
		String name = type.name();
		String digits;
		if (name.startsWith("AlphaLowerCase")) {
			digits = alpha(number).toLowerCase();
		} else if (name.startsWith("AlphaUpperCase")) {
			digits = alpha(number);
		} else if (name.startsWith("RomanLowerCase")) {
			digits = roman(number).toLowerCase();
		} else if (name.startsWith("RomanUpperCase")) {
			digits = roman(number);
		} else {
			digits = String.valueOf(number);
		}
		if (name.endsWith("ParenBoth")) {
			return "(" + digits + ")";
		} else if (name.endsWith("ParenR") || name.endsWith("ParenRight")) {
			return digits + ")";
		} else if (name.endsWith("Minus")) {
			return "- " + digits + " -";
		} else if (name.endsWith("Plain")) {
			return digits;
		}
		return digits + ".";
	}

	private static String alpha(int number) {
		StringBuilder buf = new StringBuilder();
		// Letters count from 1 with no zero digit: 1 is A and 26 is Z. For 28 the loop gives B,
		// then with n = 27 / 26 = 1 it puts A in front, so AB. 0 or less gives an empty string.
		for (int n = number; n > 0; n = (n - 1) / 26) {
			buf.insert(0, (char) ('A' + (n - 1) % 26));
		}
		return buf.toString();
	}

	private static String roman(int number) {
		int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
		String[] letters = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
		StringBuilder buf = new StringBuilder();
		for (int i = 0, n = number; i < values.length; i++) {
			// Works greedily from the largest value, so 1994 takes M, CM, XC and IV for MCMXCIV; 0
			// or less gives an empty string.
			for (; n >= values[i]; n -= values[i]) {
				buf.append(letters[i]);
			}
		}
		return buf.toString();
	}
}
