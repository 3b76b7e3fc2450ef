/*
 * Maps a fldChar element's fldCharType onto parse context calls: begin calls endBody, separate
 * calls startBody, and end calls resetState.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;

import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * 对文档的字段字符属性解析处理
 */
public class FieldCharElement extends NamedElementHandler {
    protected WeakReference target;

    public FieldCharElement(ParseContext owner) {
        super("fldChar");
        if (owner != null)
            this.target = new WeakReference(owner);
    }

    /**
     * start makes the parser skip the element's whole subtree.
     */
    public void start(XmlStreamParser p, String tag, Attributes atts) {
        p.skipSubtree();
    }

    public void startElement(String name, Attributes atts, XmlStreamParser p) throws XmlParseException {
        super.startElement(name, atts, p);
        String fldCharType = getAttribute(atts, "fldCharType", p);
        // A missing fldCharType is ignored. Any value other than the three known ones, which are
        // compared case-sensitively, stops parsing with XmlParseException.
        if (fldCharType != null) {
            if (fldCharType.compareTo("begin") == 0) {
                ((ParseContext) this.target.get()).endBody();
            } else if (fldCharType.compareTo("end") == 0) {
                ((ParseContext) this.target.get()).resetState();
            } else if (fldCharType.compareTo("separate") == 0) {

                ((ParseContext) this.target.get()).startBody();
            } else
                throw new XmlParseException();
        }
    }
}
