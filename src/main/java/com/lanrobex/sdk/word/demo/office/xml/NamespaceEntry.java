/*
 * One declared namespace: its URI, its stored prefix and the index the parser assigns to it.
 */
package com.lanrobex.sdk.word.demo.office.xml;

public class NamespaceEntry {

    protected String uri;
    public int index;
    private String prefix = "";

    public NamespaceEntry() {
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String value) {
        // A non-empty prefix is stored with its colon, so "w" becomes "w:", matching the
        // colon-inclusive prefix that findNamespaceByPrefix cuts from a qualified name.
        if (value.length() != 0)
            prefix = (new StringBuilder()).append(value).append(":").toString();
        else
            prefix = value;
    }

    public boolean hasSameIndex(NamespaceEntry namespaceentry) {
        return index == namespaceentry.index;
    }
}
