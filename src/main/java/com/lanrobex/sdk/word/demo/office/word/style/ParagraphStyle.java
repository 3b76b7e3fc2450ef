/*
 * Paragraph style that adds an outline level, a paragraph property set and a next-style index to
 * StyleBase. CharacterStyle extends it, so an instanceof ParagraphStyle test also matches
 * character styles.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

public class ParagraphStyle extends StyleBase

{

	private static final long serialVersionUID = 836442031041706837L;
	/**
	 * Stays -1 until setOutlineLevel is called.
	 */
	int outlineLevel = -1;
	private StyleProperties paragraphProps;

	public void setOutlineLevel(int outlineLevel) {
		this.outlineLevel = outlineLevel;
	}

	public void setParagraphProps(StyleProperties paragraphProps) {
		this.paragraphProps = paragraphProps;
	}

	@Override
	public int getStyleType() {
		return TYPE_PARAGRAPH;
	}

    public int getOutlineLevel() {
        return outlineLevel;
    }

    public StyleProperties getParagraphProps() {
        return paragraphProps;
    }

    /**
     * -1 means no next style is set.
     */
    int nextStyle = -1;

    public void setNextStyle(int nextStyle) {
        this.nextStyle = nextStyle;
    }
}
