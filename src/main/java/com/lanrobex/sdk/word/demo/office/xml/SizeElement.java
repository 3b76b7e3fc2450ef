package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;

/**
 * An element read from its attributes alone; its children are skipped.
 */
public abstract class SizeElement extends NamedElementHandler {

    public SizeElement(int index, String name) {
        super(index, name);
    }

    public SizeElement(String name) {
        super(name);
    }

    @Override
    public void start(XmlStreamParser xmlStreamParser, String qName, Attributes attributes)
            throws XmlParseException {
        // Every child's subtree is skipped; only the opening tag's attributes are read.
        xmlStreamParser.skipSubtree();
    }
}
