/*
 * Callback receiving the starting page number read from pgNumType.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

public interface PageNumTypeSink {
	void setStartPage(int startPage);
}
