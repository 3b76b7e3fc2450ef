/*
 * Marks an element that may have no child elements: any child start tag aborts parsing with
 * XmlParseException.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;

public class UnexpectedElementHandler extends NamedElementHandler {

    public UnexpectedElementHandler(int i, String s) {
        super(i, s);
    }

    public UnexpectedElementHandler(String s) {
        super(s);
    }

    @Override
    public void start(XmlStreamParser xmlStreamParser, String s,
                      Attributes attributes) throws XmlParseException {
        throw new XmlParseException();
    }

}
