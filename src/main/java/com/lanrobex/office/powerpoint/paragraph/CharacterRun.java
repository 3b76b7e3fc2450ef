package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.records2.RecordPair;

/**
 * The text one character run covers, with that run.
 */
public class CharacterRun {
	private final String text;
	private final RecordPair style;

	/**
	 * Neither argument is checked, so either may be null.
	 */
	public CharacterRun(String text, RecordPair style) {
		this.text = text;
		this.style = style;
	}

	public String getText() {
		return text;
	}

	public RecordPair getStyle() {
		return style;
	}
}
