/*
 * Forwards a commentReference element's id to the run listener's openPart.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * 注释引用属性
 */
public class CommentReferenceElement extends SizeElement {
    /**
     * Held weakly and left null when the constructor gets no owner.
     */
    protected WeakReference target;

    public CommentReferenceElement(RunListener owner) {
        super("commentReference");
        if (owner != null)
            this.target = new WeakReference(owner);
    }

    public void startElement(String name, Attributes atts, XmlStreamParser p) throws XmlParseException {
        super.startElement(name, atts, p);
        String value = getAttribute(atts, "id", p);
        // An element without an id is skipped silently, unlike the comment range handlers, which
        // reject it.
        if (value != null)
            ((RunListener) this.target.get()).openPart(value);
    }
}
