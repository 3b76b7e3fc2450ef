/*
 * Builds new ListTemplate objects for the twelve template type codes. createTemplate picks one of
 * four builders. Each builder sets property 801 and the nine level slots 804–812, one
 * LevelPropertyWrapper for each level 0–8. buildLevelProperties produces each level's format code,
 * number text and paragraph indentation.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

import com.lanrobex.sdk.word.demo.office.util.UnitConverter;

public class NumberingTemplates
{
	public static final int DECIMAL_DOT = 0;
	public static final int BULLET_SYMBOL = 1;
	public static final int ROMAN_DOT_INDENTED = 2;
	public static final int DECIMAL_DOT_INDENTED = 3;
	public static final int LETTER_DOT = 4;
	public static final int ROMAN_DOT = 5;
	public static final int PAREN_RIGHT = 6;
	public static final int PAREN_RIGHT_INDENTED = 7;
	public static final int PAREN_MULTI_LEVEL_OUTLINE = 8;
	public static final int MULTI_LEVEL_OUTLINE = 9;
	public static final int CIRCLE_BULLET = 10;
	public static final int SQUARE_BULLET = 11;

	public static ListTemplate createTemplate(int type)
	{
		ListTemplate LT;
		// Single-level styles use buildDecimalList with a level-0 format code and number text. The
		// three bullet styles use buildBulletOrDecimalList with format 23 and a bullet character,
		// and the two outline styles have their own builders. For example, LETTER_DOT passes
		// format 1 and suffix 2, and the non-zero suffix also pushes every level 18 points further
		// in.
		switch (type) {
		case DECIMAL_DOT:
			LT = buildDecimalList(0, 0, 0, "%1.");
			break;
		case PAREN_RIGHT:
			LT = buildDecimalList(0, 0, 0, "%1)");
			break;
		case PAREN_RIGHT_INDENTED:
			LT = buildDecimalList(4, 0, 0, "%1)");
			break;
		case DECIMAL_DOT_INDENTED:
			LT = buildDecimalList(4, 0, 0, "%1.");
			break;
		case ROMAN_DOT_INDENTED:
			LT = buildDecimalList(3, 0, 0, "%1.");
			break;
		case LETTER_DOT:
			LT = buildDecimalList(1, 2, 0, "%1.");
			break;
		case ROMAN_DOT:
			LT = buildDecimalList(2, 2, 0, "%1.");
			break;
		case PAREN_MULTI_LEVEL_OUTLINE:
			LT = buildParenthesizedList();
			break;
		case MULTI_LEVEL_OUTLINE:
			LT = buildMultiLevelDecimal();
			break;
		case BULLET_SYMBOL:
			LT = buildBulletOrDecimalList(23, 0, 0, "\u2022");
			break;
		case CIRCLE_BULLET:
			LT = buildBulletOrDecimalList(23, 0, 0, "\u25E6");
			break;
		case SQUARE_BULLET:
			LT = buildBulletOrDecimalList(23, 0, 0, "\u25AA");
			break;
		default:
			// Unknown type codes fall back to the parenthesized outline instead of failing.
			LT = buildParenthesizedList();
			break;
		}
		return LT;
	}

	private static ListTemplate buildBulletOrDecimalList(int format, int suffix,
			int alignment, String numberText)
	{
		// Level 0 takes the caller's format and text. Levels 1–8 repeat the hollow circle, small
		// square and bullet characters with format 23, and the square levels get 908 set to 2.
		ListTemplate result = new ListTemplate();

		// 801 is 0 for the single-level builders; the two outline builders set it to 1.
		result.setProperty(801, IntProperty.valueOf(0));
		int firstIndent = 0;
		// A non-zero suffix adds 18 points to every level's indent. All bullet callers pass 0, so
		// level 0 sits at 18 points.
		if (suffix != 0) {
			firstIndent = 18;
		}
		// The caller's suffix and alignment reach buildLevelProperties as its charStyle and
		// template arguments, so they end up under 908 and 906.
		result.setProperty(804,
				new LevelPropertyWrapper(buildLevelProperties(0, format, suffix,
						alignment, firstIndent, numberText)));
		result.setProperty(805,
				new LevelPropertyWrapper(buildLevelProperties(1, 23, 0, 0, firstIndent,
						"\u25E6")));
		result.setProperty(806,
				new LevelPropertyWrapper(buildLevelProperties(2, 23, 2, 0, firstIndent,
						"\u25AA")));
		result.setProperty(807,
				new LevelPropertyWrapper(buildLevelProperties(3, 23, 0, 0, firstIndent,
						"\u2022")));
		result.setProperty(808,
				new LevelPropertyWrapper(buildLevelProperties(4, 23, 0, 0, firstIndent,
						"\u25E6")));
		result.setProperty(809,
				new LevelPropertyWrapper(buildLevelProperties(5, 23, 2, 0, firstIndent,
						"\u25AA")));
		result.setProperty(810,
				new LevelPropertyWrapper(buildLevelProperties(6, 23, 0, 0, firstIndent,
						"\u2022")));
		result.setProperty(811,
				new LevelPropertyWrapper(buildLevelProperties(7, 23, 0, 0, firstIndent,
						"\u25E6")));
		result.setProperty(812,
				new LevelPropertyWrapper(buildLevelProperties(8, 23, 2, 0, firstIndent,
						"\u25AA")));

		return result;
	}

	private static ListTemplate buildDecimalList(int format, int suffix, int alignment,
			String numberText)
	{
		ListTemplate result = new ListTemplate();

		result.setProperty(801, IntProperty.valueOf(0));
		int firstIndent = 0;
		if (suffix != 0) {
			firstIndent = 18;
		}
		result.setProperty(804,
				new LevelPropertyWrapper(buildLevelProperties(0, format, suffix,
						alignment, firstIndent, numberText)));
		// Levels 1–8 repeat a three-step cycle of format 4, 2, 0, with 908 set to 2 on the
		// format-2 levels. Each level's text holds only its own placeholder, %2. through %9.
		result.setProperty(805,
				new LevelPropertyWrapper(buildLevelProperties(1, 4, 0, 0, firstIndent,
						"%2.")));
		result.setProperty(806,
				new LevelPropertyWrapper(buildLevelProperties(2, 2, 2, 0, firstIndent,
						"%3.")));
		result.setProperty(807,
				new LevelPropertyWrapper(buildLevelProperties(3, 0, 0, 0, firstIndent,
						"%4.")));
		result.setProperty(808,
				new LevelPropertyWrapper(buildLevelProperties(4, 4, 0, 0, firstIndent,
						"%5.")));
		result.setProperty(809,
				new LevelPropertyWrapper(buildLevelProperties(5, 2, 2, 0, firstIndent,
						"%6.")));
		result.setProperty(810,
				new LevelPropertyWrapper(buildLevelProperties(6, 0, 0, 0, firstIndent,
						"%7.")));
		result.setProperty(811,
				new LevelPropertyWrapper(buildLevelProperties(7, 4, 0, 0, firstIndent,
						"%8.")));
		result.setProperty(812,
				new LevelPropertyWrapper(buildLevelProperties(8, 2, 2, 0, firstIndent,
						"%9.")));
		return result;
	}

	private static ListTemplate buildParenthesizedList()
	{
		// Levels 0–2 close with a parenthesis, levels 3–5 are fully parenthesized and levels 6–8
		// end with a dot. The levels use the same 4, 2, 0 format cycle and no extra indent.
		ListTemplate result = new ListTemplate();

		result.setProperty(801, IntProperty.valueOf(1));
		result.setProperty(804,
				new LevelPropertyWrapper(buildLevelProperties(0, 0, 0, 0, 0, "%1)")));
		result.setProperty(805,
				new LevelPropertyWrapper(buildLevelProperties(1, 4, 0, 0, 0, "%2)")));
		result.setProperty(806,
				new LevelPropertyWrapper(buildLevelProperties(2, 2, 2, 0, 0, "%3)")));
		result.setProperty(807,
				new LevelPropertyWrapper(buildLevelProperties(3, 0, 0, 0, 0, "(%4)")));
		result.setProperty(808,
				new LevelPropertyWrapper(buildLevelProperties(4, 4, 0, 0, 0, "(%5)")));
		result.setProperty(809,
				new LevelPropertyWrapper(buildLevelProperties(5, 2, 2, 0, 0, "(%6)")));
		result.setProperty(810,
				new LevelPropertyWrapper(buildLevelProperties(6, 0, 0, 0, 0, "%7.")));
		result.setProperty(811,
				new LevelPropertyWrapper(buildLevelProperties(7, 4, 0, 0, 0, "%8.")));
		result.setProperty(812,
				new LevelPropertyWrapper(buildLevelProperties(8, 2, 2, 0, 0, "%9.")));
		return result;
	}

	private static LevelProperties buildLevelProperties(int level, int schema,
			int charStyle, int template, int indent, String numberText)
	{
		// level sets only the indentation. schema goes to 902, charStyle to 908 and template to
		// 906, and indent adds points on top of the per-level step.
		LevelProperties LP = new LevelProperties();

		// 900 is 1 and 903 is 0 for every generated level, and 905 is always FALSE.
		LP.setProperty(900, IntProperty.valueOf(1));
		// number format
		LP.setProperty(902, IntProperty.valueOf(schema));
		LP.setProperty(903, IntProperty.valueOf(0));
		LP.setProperty(908, IntProperty.valueOf(charStyle));
		LP.setProperty(905, BooleanValue.FALSE);
		LP.setProperty(906, IntProperty.valueOf(template));
		// A null text leaves 907 unset.
		if (numberText != null) {
			LP.setProperty(907, new StringValue(numberText));
		}

		// paragraph indentation of the level
		DefaultProperty LPS = new DefaultProperty();
		int indentTwips;
		int hangingTwips;
		// Each level steps in by 18 points. Level 0 with indent 0 gives 18 points, level 2 gives
		// 54 points, and level 0 with the 18-point suffix indent gives 36 points. The value is
		// converted to twips before it is stored.
		indentTwips = UnitConverter.pointsToTwips((level + 1) * 18 + indent);
		// The hanging value is a fixed -18 points, one level step, for every level.
		hangingTwips = UnitConverter.pointsToTwips(-18);
		LPS.setProperty(200, IntProperty.valueOf(indentTwips));
		LPS.setProperty(202, IntProperty.valueOf(hangingTwips));
		StyleValue styleWrapper = new StyleValue(LPS);
		// Stored under 909, where ParagraphPropertyResolver.ensureLoaded reads it back as the
		// level's style properties.
		LP.setProperty(909, styleWrapper);

		return LP;
	}

	private static ListTemplate buildMultiLevelDecimal()
	{
		// Each level's text lists every placeholder from %1 up to its own; level 2, for example,
		// reads %1.%2.%3. All levels use format 0 and no extra indent.
		ListTemplate result = new ListTemplate();

		result.setProperty(801, IntProperty.valueOf(1));
		result.setProperty(804,
				new LevelPropertyWrapper(buildLevelProperties(0, 0, 0, 0, 0, "%1.")));
		result.setProperty(805,
				new LevelPropertyWrapper(buildLevelProperties(1, 0, 0, 0, 0, "%1.%2.")));
		result.setProperty(806,
				new LevelPropertyWrapper(buildLevelProperties(2, 0, 0, 0, 0,
						"%1.%2.%3.")));
		result.setProperty(807,
				new LevelPropertyWrapper(buildLevelProperties(3, 0, 0, 0, 0,
						"%1.%2.%3.%4.")));
		result.setProperty(808, new LevelPropertyWrapper(
				buildLevelProperties(4, 0, 0, 0, 0, "%1.%2.%3.%4.%5.")));
		result.setProperty(809, new LevelPropertyWrapper(
				buildLevelProperties(5, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.")));
		result.setProperty(810, new LevelPropertyWrapper(
				buildLevelProperties(6, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.%7.")));
		result.setProperty(811, new LevelPropertyWrapper(
				buildLevelProperties(7, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.%7.%8.")));
		result.setProperty(812, new LevelPropertyWrapper(
				buildLevelProperties(8, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.%7.%8.%9.")));
		return result;
	}
}
