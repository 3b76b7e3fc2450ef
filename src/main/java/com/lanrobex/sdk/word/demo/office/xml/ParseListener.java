/*
 * Observer of the raw parse. XmlStreamParser calls onBegin when the listener is set, then passes
 * on every start tag, end tag and text run, including those inside skipped subtrees.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import java.io.IOException;

import org.xml.sax.Attributes;

public interface ParseListener {
    public static final byte MODE_START = 3;
    public static final byte MODE_END = 4;
    public static final byte MODE_TEXT = 1;
    public static final byte MODE_NONE = 0;
    public static final byte MODE_ATTR = 2;
    public abstract int readByte() throws IOException;
    public abstract long getPosition();
    public abstract void onBegin() throws IOException;
    public abstract void onStartElement(String qName, Attributes attributes)
            throws IOException;
    public abstract void onEndElement(String qName) throws IOException;
    public abstract void onCharacters(char ch[], int start, int length)
            throws IOException;
}
