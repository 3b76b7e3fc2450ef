/*
 * Dispatches child elements in two steps. The element's prefix is first resolved to a namespace
 * entry, and that entry's index selects an inner map. The inner map is then searched by qualified
 * name for a child handler. A miss at either step skips the child's subtree.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import java.util.HashMap;

import org.xml.sax.Attributes;

public class NamespaceDispatchHandler extends NamedElementHandler {

    /**
     * Keys are Integer namespace indexes, and each value is a HashMap from qualified name to
     * ElementHandler; both constructors start it empty.
     */
    protected HashMap handlersByPrefix;

    public NamespaceDispatchHandler(int index, String name) {
        super(index, name);
        handlersByPrefix = new HashMap();
    }

    public NamespaceDispatchHandler(String name) {
        super(name);
        handlersByPrefix = new HashMap();
    }

    @Override
    public void start(XmlStreamParser xmlStreamParser, String qName,
                      Attributes attributes) throws XmlParseException {
        Object obj = null;
        NamespaceEntry namespaceentry = xmlStreamParser
                .findNamespaceByPrefix(qName);
        String s1;
        // findNamespaceByPrefix returns null for a name without a colon and for a prefix not found
        // in scope, so such elements always take the skip branch below.
        if (namespaceentry == null) {
            s1 = qName;
        } else {
            s1 = ElementHandler.qualify(qName, namespaceentry);
            obj = (HashMap) handlersByPrefix.get(Integer
                    .valueOf(namespaceentry.index));
        }
        if (obj != null) {
            ElementHandler elementhandler = (ElementHandler) ((HashMap) obj).get(s1);
            if (elementhandler != null)
                startChild(elementhandler, xmlStreamParser, qName, attributes);
            else
                xmlStreamParser.skipSubtree();
        } else {
            xmlStreamParser.skipSubtree();
        }
    }
}
