/*
 * Callback for page width, height and orientation read from pgSz.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

public interface PageSizeSink {
	void setWidth(int width);
	void setHeight(int height);
	void setLandscape(boolean landscape);
}
