/*
 * Reads a commentRangeEnd element's id and passes it to the parse context's beginElement.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * 注释范围结尾属性
 */
public class CommentRangeEndElement extends SizeElement {
    /**
     * Left null when the constructor gets no owner, so startElement needs a non-null, still
     * reachable owner.
     */
    protected WeakReference target;

    public CommentRangeEndElement(ParseContext owner) {
        super("commentRangeEnd");
        if (owner != null)
            this.target = new WeakReference(owner);
    }

    public void startElement(String name, Attributes atts, XmlStreamParser p) throws XmlParseException {
        super.startElement(name, atts, p);
        String id = getAttribute(atts, "id", p);
        // The id is required; without it, parsing stops with XmlParseException before the context
        // is called.
        if (id == null) {
            throw new XmlParseException();
        }
        ((ParseContext) this.target.get()).beginElement(id);
    }
}
