/*
 * Base for handlers that carry an element name and a namespace index: index 0 resolves to the
 * parser's default namespace, and any other index is looked up among the namespaces in scope.
 */
package com.lanrobex.sdk.word.demo.office.xml;

public abstract class NamedElementHandler extends ElementHandler {
    protected String name;
    /**
     * The one-argument constructor sets this to 0, which selects the default namespace.
     */
    protected int index;

    public NamedElementHandler(int index, String name) {
        this.name = name;
        this.index = index;
    }

    public NamedElementHandler(String name) {
        this.name = name;
        index = 0;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public NamespaceEntry resolveNamespace(XmlStreamParser xmlStreamParser) {
        if (index == 0)
            return xmlStreamParser.getDefaultNamespace();
        else
            return xmlStreamParser.findNamespaceByIndex(index);
    }
}
