/*
 * Accepts children in the order of an ElementDef array that subclasses must fill, matching each
 * child against the entries from the last matched position onward. A hit starts the matched
 * handler and pushes it, and a child that matches no remaining entry has its subtree skipped.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;

public abstract class SequenceHandler extends NamedElementHandler {

	protected ElementDef[] handlers;
	protected int currentIndex;

	public SequenceHandler(int index, String name) {
		super(index, name);
	}

	public SequenceHandler(String name) {
		super(name);
	}

	@Override
	public void start(XmlStreamParser xmlStreamParser, String qName,
			Attributes attributes) throws XmlParseException {
		ElementHandler[] matched = new ElementHandler[1];
		if (handlers == null) {
			throw new AssertionError();
		} else {
			// Starting at currentIndex lets an entry repeat but never go back; e.g. with entries
			// a, b, c and b just matched, a following a-child fails at b and c, is skipped, and
			// currentIndex stays 1.
			int i = currentIndex;
			do {
				if (i >= handlers.length) {
					break;
				}
				if (handlers[i].matches(qName, xmlStreamParser, matched)) {
					currentIndex = i;
					break;
				}
				i++;
			} while (true);
			if (matched[0] == null) {
				xmlStreamParser.skipSubtree();
			} else {
				matched[0].enter(qName, attributes, xmlStreamParser);
				xmlStreamParser.pushHandler(matched[0]);
			}
			return;
		}
	}

	@Override
	public void enter(String qName, Attributes attributes,
			XmlStreamParser xmlStreamParser) throws XmlParseException {
		super.enter(qName, attributes, xmlStreamParser);
		// Each new occurrence of the element starts its sequence again from the first entry.
		currentIndex = 0;
	}
}
