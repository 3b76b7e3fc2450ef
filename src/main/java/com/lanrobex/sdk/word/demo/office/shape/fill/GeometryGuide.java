/*
 * Reads the name and fmla attributes of each gd guide element and passes them to a GuideListener,
 * which PresetGeometry uses to collect the guides.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class GeometryGuide extends SizeElement {
	private GuideListener listener;

	public GeometryGuide(GuideListener listener) {
		super(-1000, "gd");
		this.listener = listener;
	}

	@Override
	public void startElement(String uri, Attributes attr, XmlStreamParser parser)
			throws XmlParseException {
		super.startElement(uri, attr, parser);
		String name = getAttribute(attr, "name", parser);
		String fmla = getAttribute(attr, "fmla", parser);
		// Either value is null if its attribute is missing and is passed on as is; the listener
		// must be non-null.
		listener.addGuide(name, fmla);
	}
}
