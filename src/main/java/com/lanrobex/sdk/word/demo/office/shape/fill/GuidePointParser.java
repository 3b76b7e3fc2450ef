/*
 * Reads the x and y attributes of a point element and passes them as strings, without parsing, to
 * a GuidePointListener.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class GuidePointParser extends SizeElement {
	GuidePointListener listener;

	public GuidePointParser(GuidePointListener listener) {
		super(null);
		this.listener = listener;
	}

	@Override
	public void startElement(String uri, Attributes attr, XmlStreamParser parser)
			throws XmlParseException {
		super.startElement(uri, attr, parser);
		String x = getAttribute(attr, "x", parser);
		String y = getAttribute(attr, "y", parser);
		// Reported only when both attributes exist and a listener is set, so a partial point is
		// dropped.
		if (x != null && y != null && listener != null)
			listener.setGuidePoint(x, y);
	}
}
