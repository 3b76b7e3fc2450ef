package com.lanrobex.sdk.word.demo.office.word.style2;

import com.lanrobex.sdk.word.demo.office.word.style.NumberingStyle;

/**
 * The built-in No List numbering style; quick, so the style sheet keeps its index.
 */
public class NoListStyle extends NumberingStyle {
	private static final long serialVersionUID = 1L;

	public static final String styleName = "No List";

	public NoListStyle() {
		// The name is set from styleName, so code matching the constant finds this style.
		setName(styleName);
		setQuickStyle(true);
		setSemiHidden(true);
		setUnhideWhenUsed(true);
		setUiPriority(99);
	}
}
