/*
 * Reads a bookmarkStart element and registers it with the parse context through addRelationship,
 * passing its id, its name and an optional column range.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * 对文档的书签开始属性的解析处理
 */
public class BookmarkStartElement extends SizeElement {
    protected WeakReference target;

    public BookmarkStartElement(ParseContext owner) {
        super("bookmarkStart");
        if (owner != null)
            this.target = new WeakReference(owner);
    }

    public void startElement(String name, Attributes atts, XmlStreamParser p) throws XmlParseException {
        super.startElement(name, atts, p);
        String id = getAttribute(atts, "id", p);
        String bookmarkName = getAttribute(atts, "name", p);
        // Both id and name are required; if either is missing, parsing stops with
        // XmlParseException before the context is touched.
        if ((id == null) || (bookmarkName == null)) {
            throw new XmlParseException();
        }
        // colFirst and colLast are optional and are passed on as null when they are absent.
        String first = getAttribute(atts, "colFirst", p);
        String last = getAttribute(atts, "colLast", p);
        ((ParseContext) this.target.get()).addRelationship(id, bookmarkName, first, last);
    }
}
