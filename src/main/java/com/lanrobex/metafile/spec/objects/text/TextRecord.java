package com.lanrobex.metafile.spec.objects.text;

import android.graphics.Point;

/**
 * A run of text, the reference point it is drawn at and, when the record gives them, the advance
 * of each character.
 */
public class TextRecord {
	private final String text;
	private final Point position;
	private final int[] charWidths;

	public TextRecord(String text, Point position, int[] charWidths) {
		this.text = text;
		this.position = position;
		this.charWidths = charWidths;
	}

	public String getText() {
		return text;
	}

	/**
	 * Counts UTF-16 code units, so a character outside the basic plane counts as two; throws if
	 * text is null.
	 */
	public int getLength() {
		return text.length();
	}

	public Point getPosition() {
		return position;
	}

	/**
	 * Null when the record gives no advances.
	 */
	public int[] getCharWidths() {
		return charWidths;
	}
}
