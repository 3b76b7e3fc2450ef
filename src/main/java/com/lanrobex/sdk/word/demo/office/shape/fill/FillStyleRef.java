/*
 * Handles a fill style reference: idx picks a background fill style from the theme, child color
 * elements may set its lineColor through the FillStyleContext, and the result is applied to the
 * host when the element ends.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.StyleHost;

import org.xml.sax.Attributes;

public class FillStyleRef extends ColorElement {
	public FillStyleRef(StyleHost theme) {
		super(new FillStyleContext(theme));
	}

	@Override
	public void startElement(String uri, Attributes attr, XmlStreamParser parser)
			throws XmlParseException {
		String val = getAttribute(attr, "idx", parser);
		// idx is one-based, so idx "1" reads entry 0; the style is set before super.startElement
		// so child colors write into it.
		if (val != null) {
			((FillStyleContext) sink).style = ((FillStyleContext) sink).theme
					.getRoot().getBgFillStyle(Integer.parseInt(val) - 1).copy();
		}
		super.startElement(uri, attr, parser);
	}

	@Override
	protected void endElement(XmlStreamParser p) throws XmlParseException {
		// Applied before super.endElement; without an idx nothing is applied.
		if (((FillStyleContext) sink).style != null) {
			((FillStyleContext) sink).theme
					.applyStyle(((FillStyleContext) sink).style);
		}
		super.endElement(p);
	}
}
