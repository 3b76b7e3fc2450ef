/*
 * Accepts a tblGrid element without reading its contents: each child element that reaches start is
 * skipped with its whole subtree, and end handling is left to the base class.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class TableGridElement extends NamedElementHandler {
	public TableGridElement() {
		super("tblGrid");
	}

	@Override
	public void start(XmlStreamParser parser,
			String localName, Attributes attributes) {
		parser.skipSubtree();
	}

	@Override
	protected void endElement(XmlStreamParser parser)
			throws XmlParseException {
		super.endElement(parser);
	}
}
