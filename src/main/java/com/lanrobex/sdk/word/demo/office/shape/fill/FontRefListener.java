/*
 * Color sink that also receives the font name a font reference resolves to.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

public interface FontRefListener extends ColorSink {

	void setFontName(String name);
}
