/*
 * Reads a bookmarkEnd element's id attribute and, when it is present, passes it to the parse
 * context's endPart. An element without an id is ignored.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * 对文档的书签结尾属性的解析处理
 */
public class BookmarkEndElement extends SizeElement {
    /**
     * Held weakly and left null when the constructor gets no owner, so an element with an id needs
     * a non-null, still reachable owner.
     */
    protected WeakReference target;

    public BookmarkEndElement(ParseContext owner) {

        super("bookmarkEnd");

        if (owner != null)
            this.target = new WeakReference(owner);
    }

    public void startElement(String name, Attributes atts, XmlStreamParser p) throws XmlParseException {
        super.startElement(name, atts, p);
        String value = getAttribute(atts, "id", p);
        if (value != null)
            ((ParseContext) this.target.get()).endPart(value);
    }
}
