package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

import java.io.Serializable;

/**
 * One span of a SpanList: its start offset in the text, its properties and its lazily created
 * view.
 */
class SpanEntry implements Serializable {
	private static final long serialVersionUID = 3060989602255230207L;
	int offset;
	SpanView view;
	StyleProperties value;
}
