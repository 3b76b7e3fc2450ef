package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.records2.IndexedBodyEntry;
import com.lanrobex.office.powerpoint.records2.RecordPair;

/**
 * A piece of text that lies inside one paragraph run and one character run, with its start in
 * the text. The splitter also says whether the cut that ended it split the paragraph run or the
 * character run; nothing reads that back.
 */
public class TextRun {
	private final String text;
	private final int start;
	private final int length;
	private final IndexedBodyEntry paragraphStyle;
	private final RecordPair characterStyle;

	/**
	 * start is an offset into the whole text, so a start of 4 with a length of 3 covers offsets 4,
	 * 5 and 6. The two split flags are accepted but not kept.
	 */
	public TextRun(String text, int start, int length, IndexedBodyEntry paragraphStyle,
			RecordPair characterStyle, boolean paragraphSplit, boolean characterSplit) {
		this.text = text;
		this.start = start;
		this.length = length;
		this.paragraphStyle = paragraphStyle;
		this.characterStyle = characterStyle;
	}

	public String getText() {
		return text;
	}

	public int getStart() {
		return start;
	}

	public int getLength() {
		return length;
	}

	public IndexedBodyEntry getParagraphStyle() {
		return paragraphStyle;
	}

	public RecordPair getCharacterStyle() {
		return characterStyle;
	}
}
