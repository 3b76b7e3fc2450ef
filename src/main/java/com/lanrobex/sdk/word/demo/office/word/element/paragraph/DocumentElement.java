/*
 * Handles the root document element. It registers child handlers for background and body. When the
 * element starts, it stores two things in slot 0 of the parse context: the namespaces declared on
 * the element, and a prefix-to-URI pair for the WordprocessingML main namespace.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;

import com.lanrobex.sdk.word.demo.office.xml.data.BytePair;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * 对文档WordML的document细节的解析处理
 */
public class DocumentElement extends SequenceHandler {
    protected WeakReference target;

    public DocumentElement(ParseContext owner) {
        super("document");
        if (owner != null) {
            this.target = new WeakReference(owner);
            // Handlers are installed only when the owner is non-null; each child handler is
            // wrapped in a ColorAttribute.
            this.handlers = new ElementDef[]
                    {
                            // 背景细节的解析
                            new ColorAttribute("background", new DrawingHandler(owner)),
                            // 文档Body,即正文的内容
                            new ColorAttribute("body", new BodyElement(owner)),
                    };
        }
    }

    public void startElement(String name, Attributes atts, XmlStreamParser p) throws XmlParseException {
        super.startElement(name, atts, p);
        ((ParseContext) this.target.get()).setList(0, XmlStreamParser.parseNamespaces(atts));
        // The last character of a non-empty prefix is cut off, so "w:" becomes "w". A null or
        // empty prefix gives an empty byte array.
        String prefix = p.findNamespaceByIndex(-1).getPrefix();
        BytePair np =null;
        if (prefix != null && prefix.length() > 0) {
            prefix = prefix.substring(0, prefix.length() - 1);
            // getBytes here uses the platform default charset.
            np = new BytePair(prefix.getBytes(), "http://schemas.openxmlformats.org/wordprocessingml/2006/main".getBytes());
        } else {
            np = new BytePair("".getBytes(), "http://schemas.openxmlformats.org/wordprocessingml/2006/main".getBytes());
        }
        ((ParseContext) this.target.get()).setBytePair(0, np);
    }
}
