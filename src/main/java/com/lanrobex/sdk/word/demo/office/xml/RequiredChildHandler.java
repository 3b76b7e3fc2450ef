package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;

/**
 * Every child must match childHandler. Anything else fails the parse instead of being skipped.
 */
public class RequiredChildHandler extends NamedElementHandler {
    protected ElementHandler childHandler;

    public RequiredChildHandler(String s, ElementHandler elementHandler) {
        super(s);
        childHandler = elementHandler;
    }

    @Override
    public void start(XmlStreamParser xmlStreamParser, String s,
                      Attributes attributes) throws XmlParseException {
        if (!childHandler.matches(s, xmlStreamParser))
            throw new XmlParseException();
        startChild(childHandler, xmlStreamParser, s, attributes);
    }
}
