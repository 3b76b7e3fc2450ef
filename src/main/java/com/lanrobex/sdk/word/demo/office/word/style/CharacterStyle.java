/*
 * Holds a character style's list properties, numbering index and linked style on top of the
 * paragraph-style data it inherits. Its getStyleType returns TYPE_CHARACTER, so
 * StyleSheet.registerStyle files it as a character style even though it is a ParagraphStyle
 * subclass.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

public class CharacterStyle extends ParagraphStyle {
	private static final long serialVersionUID = -8397901372070110579L;
	private StyleProperties listProps;
	/**
	 * Stays -1 until setNumberingIndex is called.
	 */
	int numberingIndex = -1;
	public int getNumberingIndex() {
		return numberingIndex;
	}
	public void setNumberingIndex(int numberingIndex) {
		this.numberingIndex = numberingIndex;
	}
	public void setListProps(StyleProperties listProps) {
		this.listProps = listProps;
	}
	public StyleProperties getListProps() {
		return listProps;
	}
	@Override
	public int getStyleType() {
		return TYPE_CHARACTER;
	}

	/**
	 * -1 means no linked style is set.
	 */
	int linkedStyle = -1;

	public void setLinkedStyle(int linkedStyle) {
		this.linkedStyle = linkedStyle;
	}
}
