/*
 * Resolves a font reference's idx to the theme's major or minor font name and hands it to a
 * FontRefListener, which also serves as the color sink for child color elements.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

/**
 * Reference to font
 */
public class FontRef extends ColorElement {
	public FontRef(FontRefListener sink) {
		super(sink);
	}

	@Override
	public void startElement(String uri, Attributes attr, XmlStreamParser parser)
			throws XmlParseException {
		String val = getAttribute(attr, "idx", parser);
		if (val != null) {
			FontRefListener scheme = (FontRefListener) sink;
			// Values other than major or minor set no font name; with no idx attribute,
			// super.startElement is not called either.
			if (val.equals("major")) {
				scheme.setFontName(scheme.getRoot().getMajorFont());
			}
			if (val.equals("minor")) {
				scheme.setFontName(scheme.getRoot().getMinorFont());
			}
			super.startElement(uri, attr, parser);
		}
	}
}
