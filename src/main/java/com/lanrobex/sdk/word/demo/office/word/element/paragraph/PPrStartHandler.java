/*
 * Acts as the child dispatcher that ParagraphParser.startElement installs for each paragraph. A
 * pPr child is parsed by a ParagraphProperties that is created when first needed and kept in the
 * paragraph; every other child is passed on to the paragraph's general child handler.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.xml.ChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

class PPrStartHandler implements ChildHandler {

	WeakReference owner;

	public PPrStartHandler(ParagraphParser owner) {
		this.owner = new WeakReference(owner);
	}

	@Override
	public void start(XmlStreamParser parser, String name, Attributes attrs) throws XmlParseException {
		ParagraphParser paragraph = (ParagraphParser) this.owner.get();
		if (paragraph.getLocalName(name, parser).compareTo("pPr") == 0) {
			// pPrParser is cleared at the start of every paragraph, so a new properties parser is
			// built for each paragraph that has a pPr.
			if (paragraph.pPrParser == null) {
				paragraph.pPrParser = new ParagraphProperties(paragraph, (ParseContext) paragraph.document.get());
			}
			paragraph.startChild(paragraph.pPrParser, parser, name, attrs);
		} else {
			paragraph.childHandler.start(parser, name, attrs);
		}
	}
}
