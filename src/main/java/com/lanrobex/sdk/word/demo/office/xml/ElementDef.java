package com.lanrobex.sdk.word.demo.office.xml;

/**
 * One expected child of a SequenceHandler: a name in the namespace of namespaceIndex and the
 * handler that reads it. A null handler accepts the child and skips its content.
 */
public class ElementDef {
    public int namespaceIndex;
    protected String name;
    protected ElementHandler handler;
    protected boolean required;

    public ElementDef(int index, String name, ElementHandler elementhandler) {
        this(index, name, elementhandler, false);
    }

    public ElementDef(int index, String name, ElementHandler elementhandler, boolean required) {
        namespaceIndex = index;
        this.name = name;
        handler = elementhandler;
        this.required = required;
    }

    /**
     * On a match the handler goes to the first slot of the array.
     */
    public boolean matches(String qName, XmlStreamParser xmlStreamParser,
                           ElementHandler matched[]) {
        // An index with no declared namespace never matches.
        NamespaceEntry namespaceentry = xmlStreamParser.findNamespaceByIndex(namespaceIndex);
        // Compared exactly and case-sensitively after the prefix is stripped.
        if (namespaceentry == null || name.compareTo(ElementHandler.qualify(qName, namespaceentry)) != 0)
            return false;
        // A null handler is stored too, and still counts as a match; matched needs at least one
        // slot.
        matched[0] = handler;
        return true;
    }
}
