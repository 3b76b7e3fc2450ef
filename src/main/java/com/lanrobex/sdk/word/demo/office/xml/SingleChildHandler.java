package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;

/**
 * Allows at most one child, and it must match child. A second child or a non-matching one fails
 * the parse.
 */
public class SingleChildHandler extends NamedElementHandler {

    protected ElementHandler child;
    protected boolean done;

    public SingleChildHandler(int i, String s, ElementHandler elementhandler) {
        super(i, s);
        child = elementhandler;
    }

    public SingleChildHandler(String s, ElementHandler elementhandler) {
        super(s);
        child = elementhandler;
    }

    @Override
    public void start(XmlStreamParser xmlStreamParser, String s,
                      Attributes attributes) throws XmlParseException {
        if (done || !child.matches(s, xmlStreamParser))
            throw new XmlParseException();
        startChild(child, xmlStreamParser, s, attributes);
        done = true;
    }

    @Override
    public void enter(String s, Attributes attributes,
                      XmlStreamParser xmlStreamParser) {
        // Resets per occurrence. super.enter is not called here.
        done = false;
    }
}
