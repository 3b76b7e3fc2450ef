/*
 * Parses one XML entry of a ZipEntryInputStream as a SAX content handler and reports how far the
 * read has progressed. parse resets the per-run state, creates a fresh element context, attaches
 * itself to the stream as its progress listener and hands itself to the XML reader. startElement
 * and endElement then keep a stack of open elements and let the subclass hooks validate each tag,
 * recording any failure in error. The base shouldParse returns false, so a subclass must override
 * it before parse does any work. Progress goes to a weakly held WorkbookLoader, and getStart and
 * getEnd expose the sub-range, capped at 10000, that the stream scales its byte counts into.
 */
package com.lanrobex.sdk.view.excel.loader2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class BaseXmlHandler implements ProgressListener, ContentHandler {

    /**
     * Reads the loader's current progress, or returns 0 when no listener has been set.
     */
    public int getProgress() {
        return listenerRef != null ? ((WorkbookLoader) listenerRef.get()).getProgress() : 0;
    }

    public void setProgress(int progress) {
        if (listenerRef != null) {
            ((WorkbookLoader) listenerRef.get()).setProgress(progress);
        }
    }

    /**
     * Keeps the width of the current sub-range but moves its start to the loader's present
     * progress. For example, with base 0, end 2000 and the loader at 3000, the range becomes 3000
     * to 5000; with the loader at 9000 the end is capped at 10000.
     */
    public void setListener(WorkbookLoader loadProgress) {
        listenerRef = new WeakReference<WorkbookLoader>(loadProgress);
        if (listenerRef != null) {
            int baseSize = progressEnd - progressBase;
            progressBase = ((WorkbookLoader) listenerRef.get()).getProgress();
            updateProgressEnd(baseSize);
        }
    }

    /**
     * Hook called after the matching element has been checked against the stack top; returning
     * false sets error to EBadTag. The base accepts every tag.
     */
    protected boolean validateEndElement(String uri, String localName) {
        return true;
    }

    /**
     * Hook called after the element has been pushed, so peekElement returns it here; returning
     * false sets error to EBadTag.
     */
    protected boolean validateStartElement(String uri, String localName, Attributes attrs) {
        return true;
    }

    /**
     * Holds the ColorSpec objects of the currently open elements, with the innermost element last.
     */
    protected ArrayList elementStack = new ArrayList();

    /**
     * Holds text gathered over several characters calls, since SAX may split one run of text; it
     * is null until the first chunk arrives.
     */
    protected String text = null;

    /**
     * Only while this is true does characters append text; subclasses switch it.
     */
    protected boolean collectingText = false;

    protected boolean documentEnded = false;

    /**
     * Reset to ErrNone at the start of each parse; parse returns false if it holds any other value
     * afterwards, and a later error overwrites an earlier one.
     */
    public ParseResult error = ParseResult.ErrNone;

    protected SAXParser parser = null;

    protected XMLReader xmlReader = null;

    protected ZipEntryInputStream input = null;

    /**
     * Created anew for each parse; pushElement looks up element objects in it by name, so
     * pushElement works only during a parse.
     */
    protected ObjectHashTable context = null;

    /**
     * Held weakly, so the handler does not keep the loader reachable.
     */
    protected WeakReference listenerRef = null;

    public int getStart() {
        return progressBase;
    }

    protected int progressBase = 0;

    protected int progressEnd = 0;

    /**
     * Sets the end to base plus subRange, clamped at 10000. For example, with base 9500 and
     * subRange 1000 the end becomes 10000.
     */
    public void updateProgressEnd(int subRange) {
        if (subRange <= 0) {
            progressEnd = progressBase;
        }
        progressEnd = progressBase + subRange;
        if (progressEnd > 10000) {
            progressEnd = 10000;
        }
    }

    public int getEnd() {
        return progressEnd;
    }

    public void characters(char[] chars, int start, int length) {
        if (collectingText) {
            appendText(chars, start, length);
        }
    }

    /**
     * Returns false when the stack is already empty.
     */
    protected boolean popElement() {
        boolean popped = false;
        int depth = elementStack.size();
        int idx = depth - 1;
        if (idx >= 0) {
            elementStack.remove(idx);
            popped = true;
        }
        return popped;
    }

    /**
     * Returns null when no element is open.
     */
    protected ColorSpec peekElement() {
        ColorSpec elem = null;
        int depth = elementStack.size();
        int idx = depth - 1;
        if (idx >= 0) {
            elem = (ColorSpec) elementStack.get(idx);

        }
        return elem;
    }

    /**
     * A null name pushes nothing.
     */
    protected void pushElement(String name) {
        if (name != null) {
            ColorSpec el = context.getOrCreate(name);
            elementStack.add(el);
        }
    }

    protected void clearText() {
        text = null;
    }

    protected void appendText(char[] chars, int start, int count) {
        String newText = new String(chars, start, count);
        if (text != null) {
            text = text.concat(newText);
        } else {
            text = new String(newText);
        }
    }

    /**
     * The base returns false, so parse skips all work and returns false unless a subclass
     * overrides this.
     */
    protected boolean shouldParse() {
        return false;
    }

    /**
     * Returns true only when the parser was created, the document parsed without an exception, and
     * no handler recorded an error.
     */
    public boolean parse(ZipEntryInputStream source) {

        boolean success = false;
        text = null;
        collectingText = false;
        documentEnded = false;
        error = ParseResult.ErrNone;
        input = source;
        if (shouldParse()) {
            context = new ObjectHashTable();
            context.initialize();

            SAXParserFactory saxFactory = SAXParserFactory.newInstance();
            // The handlers match local names and namespace URIs; Android's parser reports them by
            // default, other platforms' parsers only when asked.
            saxFactory.setNamespaceAware(true);

            try {
                parser = saxFactory.newSAXParser();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
                return success;
            } catch (SAXException e) {
                e.printStackTrace();
                return success;
            }
            try {
                xmlReader = parser.getXMLReader();
            } catch (SAXException e) {
                e.printStackTrace();
                return success;
            }

            // Do not resolve external entities
            try {
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException e) {
                // The parser does not support these features; keep its defaults
            }

            xmlReader.setContentHandler(this);
            // While the entry is read, the stream reports progress through this handler; the
            // listener is detached again after a completed parse or an IOException.
            input.setProgressListener(this);
            InputSource target = new InputSource(input);

            try {
                xmlReader.parse(target);
            } catch (IOException e) {
                e.printStackTrace();
                input.closeCurrentEntry();
                input.setProgressListener((ProgressListener) null);
                return success;
            } catch (SAXException e) {
                e.printStackTrace();
                return success;
            }
            input.closeCurrentEntry();
            input.setProgressListener((ProgressListener) null);

            // A well-formed document can still fail here when a hook or a tag mismatch has set
            // error.
            if (error == ParseResult.ErrNone) {
                success = true;
            }
        }
        return success;
    }

    public void ignorableWhitespace(char[] ch, int start, int length) {
    }

    public void processingInstruction(String target, String data) {
    }

    public void setDocumentLocator(Locator locator) {
    }

    public void skippedEntity(String name) {
    }

    public void startDocument() {
    }

    /**
     * Prefers the local name over the qualified name, and pushes the element before validating it
     * so the hook can inspect it.
     */
    public void startElement(String uri, String localName, String name, Attributes attrs) {

        if (localName != null) {
            name = localName;
        }
        pushElement(name);
        if (!validateStartElement(uri, name, attrs)) {
            error = ParseResult.EBadTag;
        }
    }

    public void startPrefixMapping(String prefix, String uri) {
    }

    public void endDocument() {
        documentEnded = true;
    }

    /**
     * The closing tag must match the element on top of the stack; on a mismatch error becomes
     * EBadXml and nothing is popped.
     */
    public void endElement(String uri, String localName, String name) {

        if (localName != null) {
            name = localName;
        }
        ColorSpec current = peekElement();
        if ((current != null && (current.matches(name)))) {
            if (!validateEndElement(uri, name)) {
                error = ParseResult.EBadTag;
            }
            popElement();
        } else {
            error = ParseResult.EBadXml;
        }
    }

    public void endPrefixMapping(String prefix) {
    }
}
