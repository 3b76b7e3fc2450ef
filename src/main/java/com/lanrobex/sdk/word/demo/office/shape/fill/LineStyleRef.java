/*
 * Handles a line style reference: idx selects an entry from the theme's effect style list, a child
 * color may replace its color, and the result goes to the owner as line properties when the
 * element ends.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class LineStyleRef extends ColorElement {
	public LineStyleRef(LayoutHost layout) {
		super(new LineStyleContext(layout));
	}

	@Override
	public void startElement(String uri, Attributes attr, XmlStreamParser parser)
			throws XmlParseException {
		String val = getAttribute(attr, "idx", parser);
		// idx is one-based, so idx "2" reads entry 1; lineProps is set before super.startElement
		// so child colors reach it.
		if (val != null) {
			((LineStyleContext) sink).lineProps = ((LineStyleContext) sink).owner
					.getRoot().getEffectStyle(Integer.parseInt(val) - 1).copy();
		}
		super.startElement(uri, attr, parser);
	}

	@Override
	protected void endElement(XmlStreamParser p) throws XmlParseException {
		// Unlike FillStyleRef, super.endElement runs before the properties are applied; without an
		// idx nothing is applied.
		super.endElement(p);
		if (((LineStyleContext) sink).lineProps != null) {
			((LineStyleContext) sink).owner
					.applyLineProps(((LineStyleContext) sink).lineProps);
		}
	}
}
