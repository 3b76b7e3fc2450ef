package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.property.Alignment;
import com.lanrobex.office.powerpoint.style.model.BulletNumbering;
import com.lanrobex.office.powerpoint.style.model.ParagraphAlignment;
import com.lanrobex.office.powerpoint.style.model.TextVerticalAlign;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns the numbers that binary text records store (alignment, font alignment, tab type,
 * numbering scheme, date format) into the model's values, and the stored text into the text the
 * writer splits at PARAGRAPH_SEPARATOR; an unknown number gives the first choice.
 */
public class TextUtil {

	/** Binary text ends each paragraph with a carriage return. */
	public static final String PARAGRAPH_SEPARATOR = "\r";

	/** Numbering schemes in the order of the binary scheme numbers. */
	private static final BulletNumbering[] NUMBERINGS = {
			BulletNumbering.AlphaLowerCasePeriod, BulletNumbering.AlphaUpperCasePeriod,
			BulletNumbering.ArabicParenRight, BulletNumbering.ArabicPeriod,
			BulletNumbering.RomanLowerCaseParenBoth, BulletNumbering.RomanLowerCaseParenRight,
			BulletNumbering.RomanLowerCasePeriod, BulletNumbering.RomanUpperCasePeriod,
			BulletNumbering.AlphaLowerCaseParenBoth, BulletNumbering.AlphaLowerCaseParenR,
			BulletNumbering.AlphaUpperCaseParenBoth, BulletNumbering.AlphaUpperCaseParenR,
			BulletNumbering.ArabicParenBoth, BulletNumbering.ArabicPlain,
			BulletNumbering.RomanUpperCaseParenBoth, BulletNumbering.RomanUpperCaseParenRight,
			BulletNumbering.EastAsianChineseSimplifiedPlain, BulletNumbering.EastAsianChineseSimplifiedPeriod,
			BulletNumbering.CircleNumberDoubleBytePlain, BulletNumbering.CircleNumberWingdingsWhitePlain,
			BulletNumbering.CircleNumberWingdingsBlackPlain, BulletNumbering.EastAsianChineseTraditionalPlain,
			BulletNumbering.EastAsianChineseTraditionalPeriod, BulletNumbering.Arabic1Minus,
			BulletNumbering.Arabic2Minus, BulletNumbering.Hebrew2Minus,
			BulletNumbering.EastAsianJapaneseKoreanPlain, BulletNumbering.EastAsianJapaneseKoreanPeriod,
			BulletNumbering.ArabicDoubleBytePlain, BulletNumbering.ArabicDoubleBytePeriod,
			BulletNumbering.ThaiAlphaPeriod, BulletNumbering.ThaiAlphaParenRight,
			BulletNumbering.ThaiAlphaParenBoth, BulletNumbering.ThaiNumberPeriod,
			BulletNumbering.ThaiNumberParenRight, BulletNumbering.ThaiNumberParenBoth,
			BulletNumbering.HindiAlphaPeriod, BulletNumbering.HindiNumberPeriod,
			BulletNumbering.EastAsianJapaneseDoubleBytePeriod, BulletNumbering.HindiNumberParenRight,
			BulletNumbering.HindiAlpha1Period };

	/** Date and time patterns in the order of the binary date format numbers. */
	private static final String[] DATE_FORMATS = { "M/d/yyyy", "EEEE, MMMM d, yyyy", "d MMMM yyyy",
			"MMMM d, yyyy", "d-MMM-yy", "MMMM yy", "MMM-yy", "M/d/yyyy h:mm a", "M/d/yyyy h:mm:ss a",
			"HH:mm", "HH:mm:ss", "h:mm a", "h:mm:ss a" };

	/**
	 * A vertical tab is a line break inside a paragraph; the writer has no such break, so it
	 * becomes a space. The text type doesn't change the text.
	 */
	public static String decodeText(String text, int textType) {
		return text == null ? null : text.replace('\u000b', ' ');
	}

	public static BulletNumbering toNumbering(int scheme) {
		return scheme >= 0 && scheme < NUMBERINGS.length ? NUMBERINGS[scheme] : BulletNumbering.ArabicPeriod;
	}

	/** Today's date in the given binary date format. */
	public static String formatDate(int format) {
		String pattern = format >= 0 && format < DATE_FORMATS.length ? DATE_FORMATS[format] : DATE_FORMATS[0];
		return new SimpleDateFormat(pattern).format(new Date());
	}

	public static ParagraphAlignment toParagraphAlignment(int value) {
		switch (value) {
		case 1:
			return ParagraphAlignment.Center;
		case 2:
			return ParagraphAlignment.Right;
		case 3:
			return ParagraphAlignment.Justified;
		case 4:
			return ParagraphAlignment.Distributed;
		case 5:
			return ParagraphAlignment.ThaiDistributed;
		case 6:
			return ParagraphAlignment.JustifiedLow;
		default:
			return ParagraphAlignment.Left;
		}
	}

	public static TextVerticalAlign toFontAlign(int value) {
		switch (value) {
		case 0:
			return TextVerticalAlign.Baseline;
		case 1:
			return TextVerticalAlign.Top;
		case 2:
			return TextVerticalAlign.Center;
		case 3:
			return TextVerticalAlign.Bottom;
		default:
			return TextVerticalAlign.Automatic;
		}
	}

	public static Alignment toTabAlignment(int value) {
		switch (value) {
		case 1:
			return Alignment.Center;
		case 2:
			return Alignment.Right;
		case 3:
			return Alignment.Deceimal;
		default:
			return Alignment.Left;
		}
	}
}
