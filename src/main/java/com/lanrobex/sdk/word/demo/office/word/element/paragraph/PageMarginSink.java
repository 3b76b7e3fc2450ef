/*
 * Callback for page margins read from a pgMar element, with one setter per margin attribute.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

public interface PageMarginSink {
	void setTopMargin(int margin);
	void setRightMargin(int margin);
	void setBottomMargin(int margin);
	void setLeftMargin(int margin);
	void setHeaderMargin(int margin);
	void setFooterMargin(int margin);
	void setGutterMargin(int margin);
}
