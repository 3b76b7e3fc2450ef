/*
 * Produces list item labels and their widths. buildLabel turns a field's counts into text with
 * formatNumber and the letter helpers, and measureLabelText measures that text. computeItemWidth
 * then adds the gap after the label, using computeTabAdvance. The remaining methods build or read
 * the sets holding the start index (800) and indents (209, 210).
 */
package com.lanrobex.sdk.word.demo.office.word.field;

import com.lanrobex.sdk.word.demo.office.SymbolFontMapper;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.ListTemplate;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphContext;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphPropertyResolver;
import com.lanrobex.sdk.word.demo.office.word.properties.StringValue;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.ShapeCanvas;
import com.lanrobex.sdk.word.demo.office.word.table.FieldCode;

public class ListNumbering {

	private static float computeTabAdvance(ParagraphContext paragraph, ShapeCanvas canvas, float prevLocation) {
		float advance;

		if (paragraph != null) {
			// Up to the first line indent, otherwise to the paragraph's next stop
			float textIndent = (float) paragraph.getRightIndent() + (float) paragraph.getFirstLineIndent();
			float pixels = canvas.twipsToPixels((int) textIndent);
			float location = prevLocation + pixels;
			float firstLineIndent = canvas.twipsToPixels(paragraph.getFirstLineIndent());
			// In this case the advance brings the shifted location exactly to the first line
			// indent; past it, computeLeftOffset decides.
			if (location < firstLineIndent) {
				advance = firstLineIndent - pixels - prevLocation;
			} else {
				advance = paragraph.computeLeftOffset(location, canvas);
			}
		} else {
			// Default tab stops
			float tabWidth = canvas.twipsToPixels(DefaultProperty.DEFAULT_TAB_STOP);
			// Width 48 and prevLocation 60 give n 1 and a stop at 48, which lies below 60, so the
			// stop moves to 96 and the advance is 36. A prevLocation of 96 already sits on a stop
			// and gives 0.
			int n = (int) prevLocation / (int) (0.5 + tabWidth);
			float nextLocation = (float) n * tabWidth;
			if (nextLocation < prevLocation)
				nextLocation += tabWidth;

			advance = nextLocation - prevLocation;
		}
		return advance;
	}

	public static float measureLabelText(WordDocument doc, FieldCode field, ShapeCanvas canvas, ParagraphContext line) {
		String label = buildLabel(doc, field, line);
		return canvas.getBounds().measureText(label);
	}

	public static int getStartIndex(WordDocument model, FieldCode field) {
		IntProperty index = (IntProperty) model.getListProperties(field.listId).getProperty(800);
		// Without id 800 in the list's properties, the list id itself serves as the start index.
		return index == null ? field.listId : index.getValue();
	}

	public static DefaultProperty createIndentProps(int indent, int hanging) {
		DefaultProperty props = new DefaultProperty();
		props.put(209, IntProperty.valueOf(indent));
		// A negative hanging value leaves id 210 out rather than storing it.
		if (hanging >= 0)
			props.put(210, IntProperty.valueOf(hanging));

		return props;
	}

	public static StyleProperties createStartProps(int index) {
		ListTemplate properties = new ListTemplate();
		properties.put(800, IntProperty.valueOf(index));
		return properties;
	}

	public static String buildLabel(WordDocument doc, FieldCode field, ParagraphContext line) {
		if (doc == null)
			throw new AssertionError();

		if (field == null)
			throw new AssertionError();

		// The getter names do not match their use here: the level's number format is 902 (23 is
		// the symbol format), as both readers store it.
		ParagraphPropertyResolver props = line.getListFormatter();
		int format = props.getNumberSuffix();
		StringValue levelText = props.getLevelText();
		int n = field.counts.length;
		String label;

		if (levelText == null) {
			label = formatNumber(field.counts[n - 1], format);
		} else if (23 == format) {
			String font = props.getStyleName();
			label = SymbolFontMapper.mapText(levelText.getValue(), font);
		} else {
			label = levelText.getValue();

			// Placeholders %1 to %9 are replaced. The last count uses format, earlier counts use
			// getLevelType of their index, and indices past the last count become empty. With text
			// %1.%2, counts {3, 2}, getLevelType(0) of 4 and format 0, the label is c.2.
			for (int i = 0; i <= 8; i++) {
				String key = "%" + Integer.toString(i + 1);
				if (label.contains(key)) {
					String value = "";
					if (i < n - 1) {
						int itemFormat = props.getLevelType(i);
						value = formatNumber(field.counts[i], itemFormat);
					} else if (i == n - 1) {
						value = formatNumber(field.counts[i], format);
					}
					label = label.replaceAll(key, value);
				}
			}
		}
		return label;

	}

	public static float computeItemWidth(WordDocument doc, FieldCode field, ShapeCanvas canvas, ParagraphContext line) {
		ParagraphPropertyResolver props = line.getListFormatter();
		float width = 0.0f;
		// the level's alignment (908) and what follows the label (906)
		int suffix = props.getSuffixType();
		// Unless the line is suppressed, a value of 2 counts none of the label width and 1 counts
		// half of it, so a 20 pixel label adds 10. Suppressed lines always count all of it.
		if (!line.isSuppressed()) {
			if (2 != suffix) {
				width = measureLabelText(doc, field, canvas, line);

				if (1 == suffix)
					width /= 2.0f;
			}
		} else
			width = measureLabelText(doc, field, canvas, line);

		int indent = props.getStartAt();
		// Any value besides 1 and 2 adds the advance to the next stop, measured from the label's
		// end. 1 adds the width of one space, and 2 adds nothing.
		if (indent != 1 && indent != 2)
			width += computeTabAdvance(line, canvas, width);
		else if (1 == indent)
			width += canvas.getBounds().measureText(" ");

		return width;
	}

	/**
	 * Bijective base 26: 1 is a, 26 is z, 27 is aa, 28 is ab and 703 is aaa, and values below 1
	 * are treated as 1. For 28, n is 27 and gives b, then 27/26 = 1 drops to 0 and gives a.
	 */
	private static String toLowerLetters(int n) {
		if (n < 1)
			n = 1;

		n--;
		if (n >= 26) {
			StringBuilder buffer = new StringBuilder();
			for (;;) {
				buffer.insert(0, (char) ('a' + (n % 26)));
				n /= 26;
				if (n < 1)
					break;

				--n;
			}

			return buffer.toString();
		}

		return Character.toString((char) ('a' + n));
	}

	private static String formatNumber(int number, int format) {
		// 1 upper-cases the RomanNumerals result and 2 keeps it as returned. 3 and 4 use the
		// letter helpers, 23 yields U+FFFD, and anything else is plain decimal.
		String text;
		switch (format) {
			case 1:
				text = RomanNumerals.toRoman(number).toUpperCase();
				break;
			case 2:
				text = RomanNumerals.toRoman(number);
				break;
			case 3:
				text = toUpperLetters(number);
				break;
			case 4:
				text = toLowerLetters(number);
				break;
			case 23:
				text = "\ufffd";
				break;
			default:
				text = Integer.toString(number);
		}
		return text;
	}

	/**
	 * Same scheme as toLowerLetters with capitals, so 27 gives AA.
	 */
	private static String toUpperLetters(int n) {
		if (n < 1)
			n = 1;

		n--;
		if (n >= 26) {
			StringBuilder buffer = new StringBuilder();
			for (;;) {
				buffer.insert(0, (char) ('A' + (n % 26)));
				n /= 26;
				if (n < 1)
					break;

				--n;
			}

			return buffer.toString();
		}

		return Character.toString((char) ('A' + n));
	}
}
