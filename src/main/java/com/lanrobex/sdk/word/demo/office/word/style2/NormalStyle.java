package com.lanrobex.sdk.word.demo.office.word.style2;

import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;

/**
 * The built-in Normal paragraph style; quick, so the style sheet keeps its index.
 */
public class NormalStyle extends CharacterStyle {
	private static final long serialVersionUID = 1L;

	public static final String styleName = "Normal";

	public NormalStyle() {
		// The name comes from styleName, so a lookup by the constant finds this style.
		setName(styleName);
		setQuickStyle(true);
		setProperty(1207, BooleanValue.TRUE);
	}
}
