/*
 * Finds standard styles in a document's stylesheet and creates the ones that are missing. The find
 * methods first try a quick-access index or a name lookup, then fall back to findStyleIndexByName,
 * which builds a new built-in style for a known name. Several creators first resolve a base style,
 * either Normal or Default Paragraph Font, and pass its index to the new style. Paired styles
 * create each other on demand: each side adds itself, looks the other up with findOrCreateStyle,
 * and reports the pair to StyleSheet.onIndexUpdated. The heading 1 or Plain Text index goes first
 * and the matching Char index second.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.style2.DefaultParagraphFontStyle;
import com.lanrobex.sdk.word.demo.office.word.style2.Heading1CharStyle;
import com.lanrobex.sdk.word.demo.office.word.style2.Heading1Style;
import com.lanrobex.sdk.word.demo.office.word.style2.HyperlinkStyle;
import com.lanrobex.sdk.word.demo.office.word.style2.NoListStyle;
import com.lanrobex.sdk.word.demo.office.word.style2.NormalStyle;
import com.lanrobex.sdk.word.demo.office.word.style2.NormalTableStyle;
import com.lanrobex.sdk.word.demo.office.word.style2.PlainTextCharStyle;
import com.lanrobex.sdk.word.demo.office.word.style2.PlainTextCharStyle2;

public class StyleDefaults {
	public static int findDefaultParagraphFont(WordDocument doc) {
		// Uses the paragraph quick-style index when one is registered; otherwise it creates
		// Default Paragraph Font. The result is -1 only when both give -1.
		int index = doc.getStyleSheet().getParagraphStyleIndex();
		if (index == -1) {
			index = findStyleIndexByName("Default Paragraph Font", doc);
		}
		if (index == -1) {
			return -1;
		}

		return index;
	}

	/** Creates the built-in style with the given name; returns -1 for names without a built-in style. */
	public static int findStyleIndexByName(String name, WordDocument doc) {
		// Each match creates a fresh style without checking for an existing style of that name;
		// findOrCreateStyle does that check first.
		int index = -1;
		if (name.equals("Normal")) {
			index = createNormal(doc);
		} else if (name.equals("Default Paragraph Font")) {
			index = createDefaultParagraphFont(doc);
		} else if (name.equals("heading 1")) {
			index = createHeading1(doc);
		} else if (name.equals("Heading 1 Char")) {
			index = createHeading1Char(doc);
		} else if (name.equals("Plain Text")) {
			index = createPlainText(doc);
		} else if (name.equals("Plain Text Char")) {
			index = createPlainTextChar(doc);
		} else if (name.equals("Hyperlink")) {
			index = createHyperlink(doc);
		} else if (name.equals("Normal Table")) {
			index = createNormalTable(doc);
		} else if (name.equals("No List")) {
			index = createNoList(doc);
		}
		return index;
	}

	public static int findOrCreateStyle(String styleName, WordDocument doc) {
		// The name lookup comes first, so a style already in the stylesheet is reused and only a
		// missing one is created.
		int styleIndex = doc.getStyleSheet().findStyleIndex(styleName);
		if (styleIndex == -1) {
			styleIndex = findStyleIndexByName(styleName, doc);
		}
		return styleIndex;
	}

	public static int findNoList(WordDocument doc) {
		int index = doc.getStyleSheet().getNumberingStyleIndex();
		if (index == -1) {
			index = findStyleIndexByName("No List", doc);
		}
		if (index == -1) {
			return -1;
		}
		return index;
	}

	public static int findNormalTable(WordDocument doc) {
		int index = doc.getStyleSheet().getTableStyleIndex();
		if (index == -1) {
			index = findStyleIndexByName("Normal Table", doc);
		}
		if (index == -1) {
			return -1;
		}
		return index;
	}

	public static int findNormal(WordDocument doc) {
		// Reads the character quick-style slot; if none was registered, it creates Normal.
		int normalIndex = doc.getStyleSheet().getCharacterStyleIndex();
		if (normalIndex == -1) {
			normalIndex = findStyleIndexByName("Normal", doc);
		}
		if (normalIndex == -1) {
			return -1;
		}
		return normalIndex;
	}

	private static int createDefaultParagraphFont(WordDocument doc) {
		DefaultParagraphFontStyle style = new DefaultParagraphFontStyle();
		return doc.getStyleSheet().addStyle(style);
	}

	private static int createHeading1Char(WordDocument doc) {
		// The base passed to the constructor is the Default Paragraph Font index, which may itself
		// be created here.
		Heading1CharStyle style = new Heading1CharStyle(findDefaultParagraphFont(doc));
		// The Char style is added before heading 1 is looked up. Creating heading 1 in turn calls
		// findOrCreateStyle for Heading 1 Char, and that call finds this entry by name if the
		// style carries that name, instead of creating another.
		int ofs = doc.getStyleSheet().addStyle(style);
		int heading1Index = findOrCreateStyle("heading 1", doc);
		// The pair order is (heading 1, Heading 1 Char), the same as in createHeading1.
		doc.getStyleSheet().onIndexUpdated(heading1Index, ofs);
		return ofs;
	}

	private static int createHeading1(WordDocument doc) {
		Heading1Style style = new Heading1Style(findNormal(doc));
		int ofs = doc.getStyleSheet().addStyle(style);
		int index = findOrCreateStyle("Heading 1 Char", doc);
		doc.getStyleSheet().onIndexUpdated(ofs, index);
		return ofs;
	}

	private static int createHyperlink(WordDocument doc) {
		int index = -1;
		int defaultFont = findDefaultParagraphFont(doc);
		// Without a Default Paragraph Font to base it on, no hyperlink style is added and the
		// method returns -1.
		if (defaultFont != -1) {
			HyperlinkStyle style = new HyperlinkStyle(defaultFont);
			index = doc.getStyleSheet().addStyle(style);
		}
		return index;
	}

	private static int createNoList(WordDocument doc) {
		NoListStyle style = new NoListStyle();
		return doc.getStyleSheet().addStyle(style);
	}

	private static int createNormal(WordDocument doc) {
		NormalStyle style = new NormalStyle();
		return doc.getStyleSheet().addStyle(style);
	}

	private static int createNormalTable(WordDocument doc) {
		NormalTableStyle style = new NormalTableStyle();
		return doc.getStyleSheet().addStyle(style);
	}

	private static int createPlainTextChar(WordDocument doc) {
		int defaultFontIndex = findDefaultParagraphFont(doc);
		if (defaultFontIndex != -1) {
			PlainTextCharStyle2 style = new PlainTextCharStyle2(defaultFontIndex, doc);
			// If Plain Text cannot be found or created below, the method returns -1 even though
			// this Char style stays added.
			int ofs = doc.getStyleSheet().addStyle(style);
			int plainTextIndex = findOrCreateStyle("Plain Text", doc);
			if (plainTextIndex != -1) {
				doc.getStyleSheet().onIndexUpdated(plainTextIndex, ofs);
				return ofs;
			}
		}
		return -1;
	}

	private static int createPlainText(WordDocument doc) {
		PlainTextCharStyle charStyle = new PlainTextCharStyle(findNormal(doc), doc);
		int ofs = doc.getStyleSheet().addStyle(charStyle);
		int plainTextCharIndex = findOrCreateStyle("Plain Text Char", doc);
		// Plain Text Char gives -1 when no Default Paragraph Font exists; this method then returns
		// -1, although this style stays added.
		if (plainTextCharIndex != -1) {
			doc.getStyleSheet().onIndexUpdated(ofs, plainTextCharIndex);
			return ofs;
		}
		return -1;
	}
}
