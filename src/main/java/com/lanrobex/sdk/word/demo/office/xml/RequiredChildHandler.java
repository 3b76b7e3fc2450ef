/*
 * Requires every child element to match one handler: a match starts that handler, and anything
 * else aborts with XmlParseException. Unlike SingleChildHandler, the same child may occur any
 * number of times.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;

public class RequiredChildHandler extends NamedElementHandler {
    protected ElementHandler childHandler;

    public RequiredChildHandler(String name, ElementHandler elementHandler) {
        super(name);
        childHandler = elementHandler;
    }

    @Override
    public void start(XmlStreamParser xmlStreamParser, String qName,
                      Attributes attributes) throws XmlParseException {
        if (!childHandler.matches(qName, xmlStreamParser))
            throw new XmlParseException();
        startChild(childHandler, xmlStreamParser, qName, attributes);
    }
}
