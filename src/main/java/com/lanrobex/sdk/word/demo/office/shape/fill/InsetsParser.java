/*
 * Reads the t, l, b and r attributes of an insets element and reports them to an InsetsListener as
 * integers.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class InsetsParser extends SizeElement {
	InsetsListener listener;

	public InsetsParser(int id, String name, InsetsListener listener) {
		super(id, name);
		this.listener = listener;
	}

	@Override
	public void startElement(String uri, Attributes attr, XmlStreamParser parser)
			throws XmlParseException {

		super.startElement(uri, attr, parser);

		String top = getAttribute(attr, "t", parser);
		String left = getAttribute(attr, "l", parser);
		String bottom = getAttribute(attr, "b", parser);
		String right = getAttribute(attr, "r", parser);

		// A missing attribute counts as 0, so with only t="45720" the listener gets (45720, 0, 0,
		// 0); non-numeric text makes parseInt throw.
		int t = 0, l = 0, b = 0, r = 0;
		if (top != null)
			t = Integer.parseInt(top);
		if (left != null)
			l = Integer.parseInt(left);
		if (bottom != null)
			b = Integer.parseInt(bottom);
		if (right != null)
			r = Integer.parseInt(right);

		// Called for every element, even one with no attributes, so the listener must be non-null.
		listener.setInsets(t, l, b, r);
	}
}
