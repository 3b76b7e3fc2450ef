package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;

/**
 * Children are matched against handlers in order. The search resumes at the last matched index, so
 * earlier definitions cannot match again. Children that match nothing are skipped.
 */
public abstract class SequenceHandler extends NamedElementHandler {

	protected ElementDef[] handlers;
	protected int currentIndex;

	public SequenceHandler(int i, String s) {
		super(i, s);
	}

	public SequenceHandler(String s) {
		super(s);
	}

	@Override
	public void start(XmlStreamParser xmlStreamParser, String s,
			Attributes attributes) throws XmlParseException {
		ElementHandler[] aelementhandler = new ElementHandler[1];
		// Subclasses must set handlers before any child arrives.
		if (handlers == null) {
			throw new AssertionError();
		} else {
			int i = currentIndex;
			do {
				if (i >= handlers.length) {
					break;
				}
				if (handlers[i].matches(s, xmlStreamParser, aelementhandler)) {
					currentIndex = i;
					break;
				}
				i++;
			} while (true);
			if (aelementhandler[0] == null) {
				xmlStreamParser.skipSubtree();
			} else {
				aelementhandler[0].enter(s, attributes, xmlStreamParser);
				xmlStreamParser.pushHandler(aelementhandler[0]);
			}
			return;
		}
	}

	@Override
	public void enter(String s, Attributes attributes,
			XmlStreamParser xmlStreamParser) throws XmlParseException {
		super.enter(s, attributes, xmlStreamParser);
		// The search position restarts each time this element is entered.
		currentIndex = 0;
	}
}
