/*
 * Enumerates the built-in fonts, each pairing a font name with the .ttf file name holding it.
 */
package com.lanrobex.office;

/**
 * builtin font 
 *
 */
public enum FontFace {
	Symbol("Symbol", "OliveSymbol.ttf"),
	Wingdings("Wingdings", "OliveWingding.ttf"),
	/**
	 * Font names may differ from constant names, here by a space, so match by getFontName rather
	 * than name().
	 */
	Wingdings2("Wingdings 2", "OliveWINGDNG2.ttf"),
	Wingdings3("Wingdings 3", "OliveWINGDNG3.ttf"),
	OliveFontCollection("OliveFontCollection", "OliveFontCollection.ttf");

	private String fontName;
	private String fileName;

	FontFace(String fontName, String fileName) {
		this.fontName = fontName;
		this.fileName = fileName;
	}

	public String getFontName() {
		return this.fontName;
	}
	public String getFileName() {
		return this.fileName;
	}
}
