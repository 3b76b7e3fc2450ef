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

    /**
     * A non-empty prefix is stored with its colon, so "w" becomes "w:". This lets it compare
     * directly with name prefixes split at the colon.
     */
    public void setPrefix(String s) {
        if (s.length() != 0)
            prefix = (new StringBuilder()).append(s).append(":").toString();
        else
            prefix = s;
    }

    public boolean hasSameIndex(NamespaceEntry namespaceentry) {
        return index == namespaceentry.index;
    }
}
