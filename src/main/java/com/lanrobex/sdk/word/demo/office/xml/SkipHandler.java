/*
 * Stands in for the parser while a subtree is skipped. It still forwards start tags, end tags and
 * text to the parse listener and counts elements for progress, but no element handler sees them.
 * It tracks nesting and gives control back to the parser at the skipped element's own end tag.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SkipHandler extends DefaultHandler {
    /**
     * Starts at 1 because skipSubtree is called from the skipped element's start tag, so that
     * element is already open; e.g. skipping <a><b/></a> goes to 2 at <b>, back to 1 at </b> and
     * to 0 at </a>.
     */
    protected int depth;
    final XmlStreamParser parser;

    protected SkipHandler(XmlStreamParser xmlStreamParser) {
        depth = 1;
        parser = xmlStreamParser;
    }

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        if (parser.listener != null)
            try {
                parser.listener.onCharacters(ch, start, length);
            } catch (IOException ioexception) {
                throw new SAXException(ioexception);
            }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (parser.listener != null)
            try {
                parser.listener.onEndElement(qName);
            } catch (IOException ioexception) {
                throw new SAXException(ioexception);
            }
        depth--;
        if (depth == 0) {
            // The parser pushed a namespace scope at the skipped element's start tag, so it is
            // popped here to keep the namespace stack in step; the handler stack was never pushed
            // for this element.
            parser.xmlReader.setContentHandler(parser);
            parser.popNamespaces();
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (parser.listener != null)
            try {
                parser.listener.onStartElement(qName, attributes);
            } catch (IOException ioexception) {
                throw new SAXException(ioexception);
            }
        depth++;
        if (parser.progressListener != null)
            parser.progressListener.onElement();
    }
}
