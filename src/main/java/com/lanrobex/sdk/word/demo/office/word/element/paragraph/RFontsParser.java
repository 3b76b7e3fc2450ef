/*
 * Handles an rFonts element by reporting, for each of four script ranges (ascii, hAnsi, eastAsia
 * and complex script), either a theme font or an explicit font name to the RFontsSink. Within each
 * range the theme attribute wins: when both are present only the theme setter is called, and when
 * neither is present nothing is reported for that range.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class RFontsParser extends SizeElement {
	/**
	 * Creates a parser with no sink, so listener stays null.
	 */
	RFontsParser() {
		super("rFonts");
	}

	public RFontsParser(RFontsSink listener) {
		super("rFonts");
		this.listener = listener;
	}

	protected RFontsSink listener;

	@Override
	public void startElement(String uri, Attributes attrs, XmlStreamParser parser) throws XmlParseException {
		super.startElement(uri, attrs, parser);
		// Both attributes of a pair are read before either is used, so their order within the
		// element does not affect which one is reported.
		String ascii = getAttribute(attrs, "ascii", parser);
		String asciiTheme = getAttribute(attrs, "asciiTheme", parser);
		if(asciiTheme != null) {
			listener.setAsciiThemeFont(asciiTheme);
		} else if(ascii !=null) {
			listener.setAsciiFont(ascii);
		}

		String hAnsi = getAttribute(attrs, "hAnsi", parser);
		String hAnsiTheme = getAttribute(attrs, "hAnsiTheme", parser);
		if(hAnsiTheme != null) {
			listener.setHAnsiThemeFont(hAnsiTheme);
		} else if(hAnsi !=null) {
			listener.setHAnsiFont(hAnsi);
		}

		String eastAsia = getAttribute(attrs, "eastAsia", parser);
		String eastAsiaTheme = getAttribute(attrs, "eastAsiaTheme", parser);
		if(eastAsiaTheme != null) {
			listener.setEastAsiaThemeFont(eastAsiaTheme);
		} else if(eastAsia !=null) {
			listener.setEastAsiaFont(eastAsia);
		}

		String complexScript = getAttribute(attrs, "cs", parser);
		String complexScriptTheme = getAttribute(attrs, "cstheme", parser);
		if(complexScriptTheme != null) {
			listener.setComplexScriptThemeFont(complexScriptTheme);
		} else if(complexScript !=null) {
			listener.setComplexScriptFont(complexScript);
		}
	}
}
