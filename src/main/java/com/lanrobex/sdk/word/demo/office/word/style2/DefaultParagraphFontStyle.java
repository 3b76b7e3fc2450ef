package com.lanrobex.sdk.word.demo.office.word.style2;

import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;

/**
 * The built-in default character style; quick, so the style sheet keeps its index.
 */
public class DefaultParagraphFontStyle extends ParagraphStyle {
	private static final long serialVersionUID = 1L;

	public static final String styleName = "Default Paragraph Font";

	public DefaultParagraphFontStyle() {
		// The name is the public constant, so a lookup by styleName finds this style.
		setName(styleName);
		setQuickStyle(true);
		setSemiHidden(true);
		setUnhideWhenUsed(true);
		setUiPriority(1);
	}
}
