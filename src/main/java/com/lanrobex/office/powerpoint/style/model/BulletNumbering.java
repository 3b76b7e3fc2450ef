/*
 * Lists the auto-number schemes a bullet may use. Each name pairs a numeral system (alphabetic,
 * Arabic, Roman, circled, East Asian, Hebrew, Hindi or Thai) with the marks around the number:
 * parentheses on both sides, a right parenthesis, a period, a minus or nothing.
 */
package com.lanrobex.office.powerpoint.style.model;

/**
 * Numbering schemes of auto-numbered bullets.
 */
public enum BulletNumbering {
	AlphaLowerCaseParenBoth, AlphaLowerCaseParenR, AlphaLowerCasePeriod,
	AlphaUpperCaseParenBoth, AlphaUpperCaseParenR, AlphaUpperCasePeriod, Arabic1Minus,
	Arabic2Minus, ArabicDoubleBytePeriod, ArabicDoubleBytePlain, ArabicParenBoth,
	ArabicParenRight, ArabicPeriod, ArabicPlain, CircleNumberDoubleBytePlain,
	CircleNumberWingdingsBlackPlain, CircleNumberWingdingsWhitePlain,
	EastAsianChineseSimplifiedPeriod, EastAsianChineseSimplifiedPlain,
	EastAsianChineseTraditionalPeriod, EastAsianChineseTraditionalPlain,
	EastAsianJapaneseDoubleBytePeriod, EastAsianJapaneseKoreanPeriod,
	EastAsianJapaneseKoreanPlain, Hebrew2Minus, HindiAlpha1Period, HindiAlphaPeriod,
	HindiNumberParenRight, HindiNumberPeriod, RomanLowerCaseParenBoth, RomanLowerCaseParenRight,
	RomanLowerCasePeriod, RomanUpperCaseParenBoth, RomanUpperCaseParenRight,
	RomanUpperCasePeriod, ThaiAlphaParenBoth, ThaiAlphaParenRight, ThaiAlphaPeriod,
	ThaiNumberParenBoth, ThaiNumberParenRight, ThaiNumberPeriod
}
