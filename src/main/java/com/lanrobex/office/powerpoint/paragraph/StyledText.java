package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.records2.IndexedBodyEntry;
import com.lanrobex.office.powerpoint.records2.RecordPair;

/**
 * A paragraph's text with its paragraph run and the character run that ends inside it.
 */
public class StyledText {
	private final String text;
	private final IndexedBodyEntry paragraphStyle;
	private final RecordPair characterStyle;

	/**
	 * Only one character run is kept, so a paragraph that spans several runs carries just the one
	 * given here.
	 */
	public StyledText(String text, IndexedBodyEntry paragraphStyle, RecordPair characterStyle) {
		this.text = text;
		this.paragraphStyle = paragraphStyle;
		this.characterStyle = characterStyle;
	}

	public String getText() {
		return text;
	}

	public IndexedBodyEntry getParagraphStyle() {
		return paragraphStyle;
	}

	public RecordPair getCharacterStyle() {
		return characterStyle;
	}
}
