package com.lanrobex.sdk.word.demo.office.word.style2;

import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;

/**
 * The Plain Text paragraph style, based on styleId; its run properties are those of Plain Text
 * Char.
 */
public class PlainTextCharStyle extends CharacterStyle {
	private static final long serialVersionUID = 1L;

	public PlainTextCharStyle(int styleId, WordDocument doc) {
		setName("Plain Text");
		// The style index is the caller's styleId, not one assigned here.
		setStyleIndex(styleId);
		setUnhideWhenUsed(true);
		setUiPriority(99);
		// Paragraph properties are built by PlainTextCharStyle2 against this document.
		setParagraphProps(PlainTextCharStyle2.buildProperties(doc));
	}
}
