package com.lanrobex.sdk.word.demo.office.xml;

/**
 * Base class for named handlers; index selects the namespace.
 */
public abstract class ElementBase2 extends ElementHandler {
    protected String name;
    protected int index;

    public ElementBase2(int i, String s) {
        name = s;
        index = i;
    }

    public ElementBase2(String s) {
        name = s;
        index = 0;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public NamespaceEntry resolveNamespace(XmlStreamParser xmlStreamParser) {
        // Index 0 means the document's default namespace. Any other value is looked up among the
        // declared namespaces.
        if (index == 0)
            return xmlStreamParser.getDefaultNamespace();
        else
            return xmlStreamParser.findNamespaceByIndex(index);
    }
}
