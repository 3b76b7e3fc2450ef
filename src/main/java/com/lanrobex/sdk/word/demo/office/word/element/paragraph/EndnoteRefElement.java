/*
 * Tells the run listener to append an endnote reference mark when an endnoteRef element starts; no
 * attributes are read.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.UnexpectedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * 对尾注引用标记的解析处理
 */
public class EndnoteRefElement extends UnexpectedElementHandler {
    /**
     * Left null when no owner is given, so startElement needs a non-null, still reachable owner.
     */
    protected WeakReference target;

    public EndnoteRefElement(RunListener owner) {
        super("endnoteRef");
        if (owner != null)
            this.target = new WeakReference(owner);
    }

    public void startElement(String name, Attributes atts, XmlStreamParser p) throws XmlParseException {
        super.startElement(name, atts, p);
        ((RunListener) this.target.get()).appendEndnoteRefMark();
    }
}
