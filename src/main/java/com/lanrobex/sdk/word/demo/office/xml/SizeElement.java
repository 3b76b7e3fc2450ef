package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;

/**
 * An element read from its attributes alone; its children are skipped.
 */
public abstract class SizeElement extends NamedElementHandler {

    public SizeElement(int i, String s) {
        super(i, s);
    }

    public SizeElement(String s) {
        super(s);
    }

    @Override
    public void start(XmlStreamParser xmlStreamParser, String s, Attributes attributes)
            throws XmlParseException {
        xmlStreamParser.skipSubtree();
    }
}
