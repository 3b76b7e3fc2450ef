package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.records2.IndexedBodyEntry;

/**
 * The text one paragraph run covers, with that run.
 */
public class ParagraphRun {
	private final String text;
	private final IndexedBodyEntry style;

	/**
	 * Neither argument is checked, so either may be null.
	 */
	public ParagraphRun(String text, IndexedBodyEntry style) {
		this.text = text;
		this.style = style;
	}

	public String getText() {
		return text;
	}

	public IndexedBodyEntry getStyle() {
		return style;
	}
}
