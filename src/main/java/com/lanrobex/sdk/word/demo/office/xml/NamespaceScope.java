package com.lanrobex.sdk.word.demo.office.xml;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The namespaces declared on one element. refCount counts the child elements that reuse the
 * scope because they declare nothing themselves.
 */
public class NamespaceScope {
    /**
     * Declaration order is kept; lookups return the first matching entry.
     */
    public Vector entries = new Vector();
    public int refCount;

    public void add(NamespaceEntry namespaceentry) {
        entries.add(namespaceentry);
    }

    public NamespaceEntry findByIndex(int i) {
        Enumeration enumeration = entries.elements();
        while (enumeration.hasMoreElements()) {
            NamespaceEntry namespaceentry = (NamespaceEntry) enumeration.nextElement();
            // If an index is declared twice, the first entry wins.
            if (namespaceentry.index == i)
                return namespaceentry;
        }
        // Null when this scope does not declare the namespace.
        return null;
    }

    /**
     * The entry declared without a prefix, or null.
     */
    public NamespaceEntry getDefault() {
        Enumeration enumeration = entries.elements();
        while (enumeration.hasMoreElements()) {
            NamespaceEntry namespaceentry = (NamespaceEntry) enumeration.nextElement();
            // The default namespace is the one with an empty prefix.
            if (namespaceentry.getPrefix().length() == 0)
                return namespaceentry;
        }
        return null;
    }

    public void retain() {
        // One more child element now shares this scope.
        refCount++;
    }
}
