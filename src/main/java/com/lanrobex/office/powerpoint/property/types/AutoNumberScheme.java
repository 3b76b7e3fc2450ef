package com.lanrobex.office.powerpoint.property.types;

/**
 * Numbering scheme of an automatically numbered bullet (buAutoNum type).
 */
public enum AutoNumberScheme {
	AlphaLowerCaseParenBoth, AlphaUpperCaseParenBoth, AlphaLowerCaseParenR, AlphaUpperCaseParenR,
	AlphaLowerCasePeriod, AlphaUpperCasePeriod, ArabicParenBoth, ArabicParenRight, ArabicPeriod,
	ArabicPlain, RomanLowerCaseParenBoth, RomanUpperCaseParenBoth, RomanLowerCaseParenRight,
	RomanUpperCaseParenRight, RomanLowerCasePeriod, RomanUpperCasePeriod, CircleNumberDoubleBytePlain,
	CircleNumberWingdingsBlackPlain, CircleNumberWingdingsWhitePlain, ArabicDoubleBytePeriod,
	ArabicDoubleBytePlain, EastAsianChineseSimplifiedPeriod, EastAsianChineseSimplifiedPlain,
	EastAsianChineseTraditionalPeriod, EastAsianChineseTraditionalPlain,
	EastAsianJapaneseDoubleBytePeriod, EastAsianJapaneseKoreanPeriod, EastAsianJapaneseKoreanPlain,
	Arabic1Minus, Arabic2Minus, Hebrew2Minus, ThaiAlphaPeriod, ThaiAlphaParenRight, ThaiAlphaParenBoth,
	ThaiNumberPeriod, ThaiNumberParenRight, ThaiNumberParenBoth, HindiAlphaPeriod, HindiNumberPeriod,
	HindiNumberParenRight, HindiAlpha1Period
}
