/*
 * An ElementDef that accepts any element whose namespace-qualified name is a key of a map, and
 * hands back the handler mapped to it.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import java.util.HashMap;

public class MapMatcher extends ElementDef {
    protected HashMap handlersByName;

    public MapMatcher(int index, HashMap hashmap) {
        super(index, null, null);
        handlersByName = hashmap;
    }

    public MapMatcher(int index, HashMap hashmap, boolean required) {
        super(index, null, null, required);
        handlersByName = hashmap;
    }

    @Override
    public boolean matches(String qName, XmlStreamParser xmlStreamParser,
                           ElementHandler matched[]) {
        // The namespace is looked up by the inherited namespaceIndex, not taken from the element's
        // own prefix.
        NamespaceEntry namespaceentry = xmlStreamParser
                .findNamespaceByIndex(namespaceIndex);
        qName = ElementHandler.qualify(qName, namespaceentry);
        if (handlersByName.containsKey(qName)) {
            matched[0] = (ElementHandler) handlersByName.get(qName);
            return true;
        } else {
            // Clearing the slot on a miss means a caller trying several definitions in turn never
            // reads a handler left there by an earlier one.
            matched[0] = null;
            return false;
        }
    }
}
