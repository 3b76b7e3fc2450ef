/*
 * Drives a SAX parse through a stack of ElementHandler objects. The root element is checked by the
 * handler from createRootHandler, and each later start tag goes to the handler on top of the
 * stack, which may start a child handler, skip the subtree or throw. Namespace processing is off
 * in the reader, so this class keeps its own stack of namespace scopes built from xmlns attributes
 * and gives each declared URI an index, with fixed indexes taken from a HandlerEntry table. Input
 * bytes are counted for progress reports, and an optional ParseListener sees every raw event.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public abstract class XmlStreamParser extends DefaultHandler {
    private static int instanceCount = 0;

    /**
     * Optional observer that gets start tags and text before the element handlers and end tags
     * after them.
     */
    protected ParseListener listener;
    protected CountingInputStream byteCounter;
    /**
     * Passed as the total to the progress listener together with the counted bytes.
     */
    protected long totalBytes;
    /**
     * Last namespace found by index or by prefix; it is cleared whenever a scope is pushed onto or
     * popped off the stack, since the visible entries then change.
     */
    protected NamespaceEntry cachedNamespace;
    protected int nextIndex;
    /**
     * Must end with an entry whose name is null, which stops the scan in assignIndex; each earlier
     * entry pairs a namespace URI with a fixed index.
     */
    protected HandlerEntry indexTable[];
    /**
     * Holds only the terminating entry, so by default no URI gets a fixed index.
     */
    protected static final HandlerEntry emptyHandlers[] = {new HandlerEntry(
            null, 0)};
    protected int depth;
    /**
     * The bottom holds the outermost scope, and elements() enumerates from the bottom.
     */
    protected Stack namespaceStack;
    protected Stack prefixStack;
    /**
     * The top is the handler of the innermost element that was pushed; text and end tags go to it.
     */
    protected Stack handlerStack;
    protected WeakReference owner;
    protected ParseProgressListener progressListener;
    protected SAXParser saxParser;
    protected XMLReader xmlReader;
    long startPosition;
    long endPosition;

    public XmlStreamParser(Object obj) {
        this();
        owner = new WeakReference(obj);
    }

    public XmlStreamParser() {
        // Index 0 stands for the default namespace in NamedElementHandler, so assigned indexes start at
        // 1.
        nextIndex = 1;
        indexTable = emptyHandlers;
        depth = 0;
        namespaceStack = new Stack();
        prefixStack = new Stack();
        handlerStack = new Stack();
    }

    /**
     * Collects prefixed declarations as pairs of prefix and value, e.g. xmlns:w gives prefix w.
     * Attributes of five or fewer characters, or not starting with xmlns, are passed over, which
     * drops the plain default declaration, and the scan stops at the first xmlns-named attribute
     * that has no colon after it.
     */
    public static LinkedList parseNamespaces(Attributes attributes) {
        LinkedList linkedlist = new LinkedList();
        for (int i = 0; i < attributes.getLength(); i++) {
            String s = attributes.getQName(i);
            if (s.length() <= 5 || !s.startsWith("xmlns"))
                continue;
            if (s.charAt(5) != ':')
                break;
            s = s.substring(6);
            linkedlist.add(new com.lanrobex.sdk.word.demo.office.xml.data.BytePair(s, attributes.getValue(i)));
        }

        return linkedlist;
    }

    public abstract ElementHandler createRootHandler();

    public NamespaceEntry findNamespaceByIndex(int i) {
        if (cachedNamespace != null && cachedNamespace.index == i) {
            return cachedNamespace;
        } else {
            Object obj = null;
            // Scopes are searched from the bottom, so the outermost scope holding the index wins;
            // the result, null included, replaces the cache.
            Enumeration enumeration = namespaceStack.elements();
            while (obj == null && enumeration.hasMoreElements()) {
                NamespaceScope namespacescope = (NamespaceScope) enumeration
                        .nextElement();
                obj = namespacescope.findByIndex(i);
            }
            cachedNamespace = ((NamespaceEntry) (obj));
            return ((NamespaceEntry) (obj));
        }
    }

    public NamespaceEntry findNamespaceByPrefix(String qName) {
        NamespaceEntry namespaceentry = null;
        // A name without a colon finds nothing; the prefix keeps its colon, so w:body looks for
        // w:.
        int i = qName.lastIndexOf(':');
        if (i != -1) {
            String prefix;
            Enumeration enumeration;
            prefix = qName.substring(0, i + 1);
            if (cachedNamespace != null
                    && cachedNamespace.getPrefix().compareTo(prefix) == 0)
                return cachedNamespace;
            // Scopes are searched from the top of the stack down, so inner declarations shadow
            // outer ones; a miss in every scope returns null.
            enumeration = namespaceStack.elements();
            // With no scope pushed yet, a prefixed name falls back to the default namespace.
            if (enumeration.hasMoreElements()) {
                for (int k = namespaceStack.size() - 1; k >= 0; k--) {
                    NamespaceScope namespacescope = (NamespaceScope) namespaceStack
                            .elementAt(k);
                    Enumeration entries = namespacescope.entries.elements();
                    while (entries.hasMoreElements()) {
                        namespaceentry = (NamespaceEntry) entries.nextElement();
                        if (namespaceentry.getPrefix().compareTo(prefix) == 0) {
                            cachedNamespace = namespaceentry;
                            return namespaceentry;
                        }
                    }
                }
                return null;
            } else {
                namespaceentry = findDefaultNamespace();
            }
        }
        return namespaceentry;
    }

    public void pushHandler(ElementHandler elementhandler) {
        handlerStack.push(elementhandler);
    }

    public void assignIndex(NamespaceEntry namespaceentry) {
        // The entry first takes the next sequential index, and the counter advances even when a
        // table entry overrides it; e.g. with nextIndex 3 and a table entry for the entry's URI
        // with index 1, the entry ends with index 1 and nextIndex becomes 4.
        namespaceentry.index = nextIndex;
        nextIndex++;
        int i = 0;
        HandlerEntry ahandlerentry[] = getHandlers();
        do {
            if (ahandlerentry[i].name == null)
                break;
            HandlerEntry handlerentry = ahandlerentry[i];
            // If several table entries name the same URI, the last one wins.
            if (namespaceentry.uri.compareTo(handlerentry.name) == 0)
                namespaceentry.index = handlerentry.index;
            i++;
        } while (true);
    }

    public void setListener(ParseListener parselistener) throws IOException {
        // A null listener is ignored and leaves any earlier one in place; a new listener gets
        // onBegin at once.
        if (parselistener != null) {
            listener = parselistener;
            listener.onBegin();
        }
    }

    public void parse(InputStream inputstream,
                      ParseProgressListener parseprogresslistener)
            throws IOException, ParserConfigurationException, SAXException {
        // A null stream returns without parsing.
        if (inputstream != null) {
            progressListener = parseprogresslistener;
            saxParser = SAXParserFactory.newInstance().newSAXParser();
            xmlReader = saxParser.getXMLReader();
            // With namespace processing off and prefix reporting on, qualified names arrive with
            // their prefixes and xmlns declarations arrive as ordinary attributes, which
            // pushNamespaces and the dispatch handlers resolve themselves.
            xmlReader.setFeature("http://xml.org/sax/features/namespaces",
                    false);
            xmlReader.setFeature(
                    "http://xml.org/sax/features/namespace-prefixes", true);
            try {
                xmlReader.setFeature(
                        "http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature(
                        "http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
                // the parser does not offer these switches
            }
            xmlReader.setContentHandler(this);
            // Every byte the reader takes goes through the counter, which reports progress as it
            // goes.
            byteCounter = new CountingInputStream(this, inputstream);
            InputSource inputsource = new InputSource(byteCounter);
            xmlReader.parse(inputsource);
        }
    }

    public void onUnknownElement(String uri, String localName, String qName) {
    }

    /**
     * Builds a scope from the element's leading xmlns attributes. When readDeclarations is false, declarations
     * are ignored.
     */
    public void pushNamespaces(Attributes attributes, boolean readDeclarations) {
        NamespaceScope namespacescope;
        namespacescope = null;
        // The scan stops at the first attribute that is not a namespace declaration; xmlns alone
        // declares the default namespace with an empty prefix, while a name like xmlnsx ends the
        // scan.
        if (readDeclarations) {
            int i = attributes.getLength();
            for (int j = 0; j < i; j++) {
                String s = attributes.getQName(j);
                if (s.length() < 5 || !s.startsWith("xmlns"))
                    break;
                if (s.length() == 5 || s.charAt(5) != ':') {
                    if (s.length() > 5)
                        break;
                    s = "";
                } else {
                    s = s.substring(6);
                }
                if (namespacescope == null)
                    namespacescope = new NamespaceScope();
                NamespaceEntry namespaceentry = new NamespaceEntry();
                namespaceentry.uri = attributes.getValue(j);
                namespaceentry.setPrefix(s);
                namespacescope.add(namespaceentry);
                // Indexes are assigned as the declarations are read, so document order decides the
                // sequential numbers.
                assignIndex(namespaceentry);
            }

        }
        // Each call leaves one step for the element's popNamespaces to undo: either a new scope or
        // one more retain on the top scope. A new empty scope is created only when the stack is
        // empty and the element declares nothing.
        if (namespacescope == null)
            if (namespaceStack.isEmpty()) {
                namespacescope = new NamespaceScope();
                namespaceStack.push(namespacescope);
                cachedNamespace = null;
            } else {
                ((NamespaceScope) namespaceStack.peek()).retain();
            }
        else {
            namespaceStack.push(namespacescope);
            cachedNamespace = null;
        }
    }

    public void setHandlers(HandlerEntry ahandlerentry[]) {
        indexTable = ahandlerentry;
    }

    public abstract NamespaceEntry getDefaultNamespace();

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        if (listener != null)
            try {
                listener.onCharacters(ch, start, length);
            } catch (IOException ioexception) {
                throw new SAXException(ioexception);
            }
        ((ElementHandler) handlerStack.peek()).characters(this, ch, start, length);
    }

    public Object getOwner() {
        // Null when no owner was given or the owner has been garbage-collected.
        if (owner != null)
            return owner.get();
        else
            return null;
    }

    public NamespaceEntry findDefaultNamespace() {
        // Walks from the outermost scope, so the first default found there wins over inner ones;
        // the result is null when no scope has one.
        Object obj = null;
        Enumeration enumeration = namespaceStack.elements();
        do {
            if (!enumeration.hasMoreElements())
                break;
            NamespaceScope namespacescope = (NamespaceScope) enumeration
                    .nextElement();
            obj = namespacescope.getDefault();
            if (obj != null)
                return ((NamespaceEntry) (obj));
        } while (true);
        return ((NamespaceEntry) (obj));
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        ((ElementHandler) handlerStack.peek()).onEnd(this, qName);
        // Namespaces are popped after the handler's onEnd, so the handler still sees the scope of
        // the element that is ending.
        popNamespaces();
        if (listener != null)
            try {
                listener.onEndElement(qName);
            } catch (IOException ioexception) {
                throw new SAXException(ioexception);
            }
    }

    public ElementHandler peekHandler() {
        ElementHandler elementhandler;
        // Returns null rather than throwing on an empty stack.
        if (handlerStack.isEmpty())
            elementhandler = null;
        else
            elementhandler = (ElementHandler) handlerStack.peek();
        return elementhandler;
    }

    public HandlerEntry[] getHandlers() {
        return indexTable;
    }

    public ElementHandler popHandler() {
        return (ElementHandler) handlerStack.pop();
    }

    public void popNamespaces() {
        NamespaceScope namespacescope = (NamespaceScope) namespaceStack.peek();
        // A retained scope loses one share per end tag and leaves the stack only once its refCount
        // is back to zero; e.g. for <a xmlns:w="..."><b/></a>, a pushes a scope, b retains it,
        // </b> decrements and </a> pops.
        if (namespacescope.refCount == 0) {
            namespaceStack.pop();
            cachedNamespace = null;
        } else {
            namespacescope.refCount--;
        }
    }

    public void skipSubtree() {
        // The new handler takes over every event up to the current element's end tag; when a start
        // handler calls this instead of pushing a child, the handler stack has nothing to undo.
        xmlReader.setContentHandler(new SkipHandler(this));
    }

    public void clearListener() {
        listener = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (progressListener != null)
            progressListener.onElement();
        if (listener != null)
            try {
                listener.onStartElement(qName, attributes);
            } catch (IOException ioexception) {
                throw new SAXException(ioexception);
            }
        // An empty handler stack means this is the root element: its declarations are always read,
        // and the root handler must accept it or the parse fails.
        if (handlerStack.isEmpty()) {
            pushNamespaces(attributes, true);
            ElementHandler elementhandler = createRootHandler();
            if (elementhandler.matches(qName, this)) {
                elementhandler.enter(qName, attributes, this);
                pushHandler(elementhandler);
            } else {
                throw new XmlParseException();
            }
        } else {
            ElementHandler parent = (ElementHandler) handlerStack
                    .peek();
            // The element's scope is pushed before the parent's start runs, so prefixes declared
            // on the element itself can be resolved while its handler is chosen; the parent's
            // declaresNamespaces decides whether those declarations are read.
            pushNamespaces(attributes, parent.declaresNamespaces());
            parent.start(this, qName, attributes);
        }
    }
}
