/*
 * Allows exactly one child element per occurrence, and that child must match the given handler; a
 * second child or a non-matching one aborts with XmlParseException.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;

public class SingleChildHandler extends NamedElementHandler {

    protected ElementHandler child;
    protected boolean done;

    public SingleChildHandler(int index, String name, ElementHandler elementhandler) {
        super(index, name);
        child = elementhandler;
    }

    public SingleChildHandler(String name, ElementHandler elementhandler) {
        super(name);
        child = elementhandler;
    }

    @Override
    public void start(XmlStreamParser xmlStreamParser, String qName,
                      Attributes attributes) throws XmlParseException {
        if (done || !child.matches(qName, xmlStreamParser))
            throw new XmlParseException();
        startChild(child, xmlStreamParser, qName, attributes);
        done = true;
    }

    @Override
    public void enter(String qName, Attributes attributes,
                      XmlStreamParser xmlStreamParser) {
        // Reset on each entry, so every occurrence of the element may again take its one child.
        done = false;
    }
}
