/*
 * Dispatches child elements by name: the qualified name is looked up in handlersByName, a hit
 * starts that child handler, and a miss skips the child's whole subtree.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import java.util.HashMap;

import org.xml.sax.Attributes;

public class NameDispatchHandler extends NamedElementHandler {
    protected HashMap handlersByName;

    public NameDispatchHandler(String name) {
        super(name);
    }

    @Override
    public void start(XmlStreamParser xmlStreamParser, String qName,
                      Attributes attributes) throws XmlParseException {
        // With no map set, child start tags are ignored here, neither started nor skipped.
        if (handlersByName != null) {
            // Qualification always uses the parser's default namespace, whatever prefix the
            // element carries.
            String s1 = qualify(qName, xmlStreamParser.getDefaultNamespace());
            ElementHandler elementhandler = (ElementHandler) handlersByName
                    .get(s1);
            if (elementhandler != null)
                startChild(elementhandler, xmlStreamParser, qName, attributes);
            else
                xmlStreamParser.skipSubtree();
        }
    }
}
