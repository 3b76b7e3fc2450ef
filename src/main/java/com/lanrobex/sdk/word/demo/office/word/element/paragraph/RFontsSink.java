/*
 * Callback for font choices from rFonts; each script range has one setter for a theme font and one
 * for an explicit font name.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

public interface RFontsSink {
	void setAsciiThemeFont(String theme);
	void setComplexScriptFont(String script);
	void setComplexScriptThemeFont(String theme);
	void setEastAsiaFont(String east);
	void setEastAsiaThemeFont(String theme);
	void setAsciiFont(String ascii);
	void setHAnsiFont(String ansi);
	void setHAnsiThemeFont(String theme);
}
