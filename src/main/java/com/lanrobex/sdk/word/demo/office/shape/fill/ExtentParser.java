/*
 * Reads the cx and cy attributes of an extent element and reports them as integers to a
 * SizeListener, which decides how to convert and store them.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class ExtentParser extends SizeElement {
	SizeListener listener;

	public ExtentParser(SizeListener listener) {
		super(null);
		this.listener = listener;
	}

	@Override
	public void startElement(String uri, Attributes attr, XmlStreamParser parser)
			throws XmlParseException {
		super.startElement(uri, attr, parser);
		String cx = getAttribute(attr, "cx", parser);
		String cy = getAttribute(attr, "cy", parser);

		// Both attributes must be present and a listener set, or nothing is reported; a
		// non-numeric value makes parseInt throw NumberFormatException.
		if (cx != null && cy != null && listener != null) {
			listener.setExtent(Integer.parseInt(cx), Integer.parseInt(cy));
		}
	}
}
