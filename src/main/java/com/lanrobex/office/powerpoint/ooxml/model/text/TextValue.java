package com.lanrobex.office.powerpoint.ooxml.model.text;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import org.xml.sax.Attributes;

/**
 * The text of a run or field ("t"); the parser's chunks are joined in order.
 */
public class TextValue extends ElementNode implements ElementHandler {
	private static final long serialVersionUID = 1L;

	public String value;

	@Override
	public void setText(String text) {
		// The parser may deliver one text in several chunks, so they are appended: "ab" then "c"
		// gives "abc". value stays null until the first chunk.
		value = value == null ? text : value + text;
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// A run's text holds only characters, so any child element aborts the parse.
		throw new RuntimeException("Element 't' sholdn't have child element '" + tagName + "'!");
	}
}
