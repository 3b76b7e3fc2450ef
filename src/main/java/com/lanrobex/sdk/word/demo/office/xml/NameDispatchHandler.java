package com.lanrobex.sdk.word.demo.office.xml;

import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * Picks the child handler by the tag name qualified with the default namespace.
 */
public class NameDispatchHandler extends NamedElementHandler {
    protected HashMap handlersByName;

    public NameDispatchHandler(String s) {
        super(s);
    }

    @Override
    public void start(XmlStreamParser xmlStreamParser, String s,
                      Attributes attributes) throws XmlParseException {
        // While handlersByName is null, children are neither dispatched nor skipped.
        if (handlersByName != null) {
            String s1 = qualify(s, xmlStreamParser.getDefaultNamespace());
            ElementHandler elementhandler = (ElementHandler) handlersByName
                    .get(s1);
            // Names that are not listed have their whole subtree skipped.
            if (elementhandler != null)
                startChild(elementhandler, xmlStreamParser, s, attributes);
            else
                xmlStreamParser.skipSubtree();
        }
    }
}
