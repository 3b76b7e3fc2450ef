/*
 * Reads a commentRangeStart element's id and passes it to the parse context's skipElement.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * 开始注释范围
 */
public class CommentRangeStartElement extends SizeElement {
    /**
     * Held weakly and null when built without an owner, so startElement depends on a live,
     * non-null owner.
     */
    protected WeakReference target;

    public CommentRangeStartElement(ParseContext owner) {
        super("commentRangeStart");
        if (owner != null)
            this.target = new WeakReference(owner);
    }

    public void startElement(String name, Attributes atts, XmlStreamParser p) throws XmlParseException {
        super.startElement(name, atts, p);
        String id = getAttribute(atts, "id", p);
        // An element lacking an id aborts parsing with XmlParseException, and the context is never
        // reached.
        if (id == null) {
            throw new XmlParseException();
        }
        ((ParseContext) this.target.get()).skipElement(id);
    }
}
