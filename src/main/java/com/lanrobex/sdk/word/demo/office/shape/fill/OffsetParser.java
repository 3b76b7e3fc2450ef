/*
 * Reads the x and y attributes of an offset element, parses them as integers and reports them to a
 * PointListener; TransformParser uses it for both off and chOff.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class OffsetParser extends SizeElement {
	PointListener listener;

	public OffsetParser(PointListener listener) {
		super(null);
		this.listener = listener;
	}

	@Override
	public void startElement(String uri, Attributes attr, XmlStreamParser parser)
			throws XmlParseException {
		super.startElement(uri, attr, parser);
		String x = getAttribute(attr, "x", parser);
		String y = getAttribute(attr, "y", parser);
		// Nothing is reported unless both attributes exist and a listener is set; non-numeric text
		// makes parseInt throw.
		if (x != null && y != null && listener != null)
			listener.setPoint(Integer.parseInt(x), Integer.parseInt(y));
	}
}
