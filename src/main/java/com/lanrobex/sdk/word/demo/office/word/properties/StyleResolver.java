/*
 * Abstract base that lets subclasses resolve properties through document styles. Both style walks
 * start at the given style and move to getStyleAt(getStyleIndex()) until it returns null,
 * returning the first non-null value; styles of the wrong class are skipped but their bases are
 * still visited. documentModel must be set before any helper runs.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;
import com.lanrobex.sdk.word.demo.office.word.style.StyleBase;
import com.lanrobex.sdk.word.demo.office.word.style.StyleSheet;

/**
 * Retrieves properties from the current context and from indicated document
 * styles, following each style's base styles.
 */

public abstract class StyleResolver extends PropertySet {
	protected WordDocument documentModel;

	/**
	 * Reads getListProps of CharacterStyle entries only.
	 */
	protected final Property findParagraphProperty(StyleBase sb, int index) {
		Property result = null;
		final StyleSheet d = documentModel.getStyleSheet();

		while (sb != null) {
			if (sb instanceof CharacterStyle) {
				final StyleProperties s = ((CharacterStyle)sb).getListProps();
				if (s != null) {
					result = s.getProperty(index);
					if (result != null) {
						return result;
					}
				}
			}
			sb = d.getStyleAt(sb.getStyleIndex());
		}
		return result;
	}

	/**
	 * Reads getParagraphProps of ParagraphStyle entries only.
	 */
	protected final Property findSpanProperty(StyleBase sb, int index) {
		Property result = null;
		final StyleSheet d = documentModel.getStyleSheet();

		while (sb != null) {
			if (sb instanceof ParagraphStyle) {
				final StyleProperties s = ((ParagraphStyle)sb).getParagraphProps();
				if (s != null) {
					result = s.getProperty(index);
					if (result != null) {
						return result;
					}
				}
			}
			sb = d.getStyleAt(sb.getStyleIndex());
		}
		return result;
	}

	@Override
	public abstract Property findProperty(int index);

	/**
	 * Falls back from the style sheet's run defaults to BorderProperties.DEFAULT.
	 */
	protected final Property findDefaultProperty(int prop) {
		Property result = null;

		final StyleProperties sp = documentModel.getStyleSheet().getRunDefaults();
		if (sp != null) {
			result = sp.getProperty(prop);
		}
		if (result == null) {
			result = BorderProperties.DEFAULT.getProperty(prop);
		}
		return result;
	}
}
