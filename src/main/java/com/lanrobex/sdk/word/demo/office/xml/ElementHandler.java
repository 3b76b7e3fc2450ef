package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;

/**
 * Handles one XML element on XmlStreamParser's handler stack. The parser calls enter when the
 * element opens, start for each child's opening tag, characters for its text and onEnd for its
 * closing tag, which pops the handler.
 */
public abstract class ElementHandler {

    /**
     * Strips the namespace's prefix from a qualified name, so "w:p" under the entry of "w:"
     * gives "p". A name under another prefix is returned unchanged.
     */
    public static String qualify(String qName, NamespaceEntry namespaceentry) {
        if (namespaceentry == null || qName == null)
            return qName;
        String prefix = namespaceentry.getPrefix();
        // The match is plain text, so the prefix must include its separator to strip "w:p" to "p".
        if (prefix.length() > 0 && qName.startsWith(prefix))
            return qName.substring(prefix.length());
        return qName;
    }

    public String getName() {
        // Null by default, so matches accepts any element.
        return null;
    }

    /**
     * The namespace of this element's own name; the part's default one unless overridden.
     */
    public NamespaceEntry resolveNamespace(XmlStreamParser xmlStreamParser) {
        return xmlStreamParser.getDefaultNamespace();
    }

    /**
     * True when the qualified name is this handler's name in its namespace; a handler without
     * a name matches any element.
     */
    public boolean matches(String qName, XmlStreamParser xmlStreamParser) {
        String name = getName();
        return name == null || name.compareTo(getLocalName(qName, xmlStreamParser)) == 0;
    }

    /**
     * Whether namespaces declared on child elements are read.
     */
    public boolean declaresNamespaces() {
        return true;
    }

    /**
     * The local part of a qualified name under this handler's namespace.
     */
    public String getLocalName(String qName, XmlStreamParser xmlStreamParser) {
        return qualify(qName, resolveNamespace(xmlStreamParser));
    }

    /**
     * An attribute by its plain name, or else under the prefix of the part's default namespace,
     * so both cx="1" and w:val="1" are found by their local names.
     */
    public String getAttribute(Attributes attributes, String name, XmlStreamParser xmlStreamParser) {
        // The plain name is tried first, so it wins over a prefixed attribute with the same local
        // name.
        String value = attributes.getValue(name);
        if (value == null) {
            NamespaceEntry namespaceentry = xmlStreamParser.getDefaultNamespace();
            if (namespaceentry != null)
                value = attributes.getValue(namespaceentry.getPrefix() + name);
        }
        return value;
    }

    /**
     * Opens a child element with the given handler and makes it the current one.
     */
    public void startChild(ElementHandler elementhandler, XmlStreamParser xmlStreamParser, String qName,
                           Attributes attributes) throws XmlParseException {
        // enter runs before the push, so the child's startElement runs while the parent is still
        // current; if it throws, the child is never pushed.
        elementhandler.enter(qName, attributes, xmlStreamParser);
        xmlStreamParser.pushHandler(elementhandler);
    }

    public void enter(String qName, Attributes attributes, XmlStreamParser xmlStreamParser)
            throws XmlParseException {
        startElement(qName, attributes, xmlStreamParser);
    }

    /**
     * The element's opening tag, with its attributes.
     */
    protected void startElement(String qName, Attributes attributes, XmlStreamParser xmlStreamParser)
            throws XmlParseException {
    }

    /**
     * A child's opening tag. Unless a subclass takes it, the child's subtree is skipped.
     */
    public void start(XmlStreamParser xmlStreamParser, String qName, Attributes attributes)
            throws XmlParseException {
        xmlStreamParser.skipSubtree();
    }

    public void characters(XmlStreamParser xmlStreamParser, char ch[], int start, int length)
            throws XmlParseException {
    }

    /**
     * The element's closing tag: the handler leaves the stack, endElement runs, then the parent
     * handler is told that this child has ended.
     */
    public void onEnd(XmlStreamParser xmlStreamParser, String qName) throws XmlParseException {
        // Popping first makes peekHandler return the parent, not this handler.
        xmlStreamParser.popHandler();
        endElement(xmlStreamParser);
        ElementHandler parent = xmlStreamParser.peekHandler();
        // The root handler has no parent to tell.
        if (parent != null)
            parent.childEnded(this);
    }

    public void childEnded(ElementHandler elementhandler) {
    }

    protected void endElement(XmlStreamParser xmlStreamParser) throws XmlParseException {
    }
}
