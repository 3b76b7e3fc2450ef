/*
 * Signals each del element start to a DeleteListener through onDelete, without reading any
 * attributes.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * 删除
 */
public class DeleteElement extends SizeElement {
    protected WeakReference target;

    public DeleteElement(DeleteListener owner) {
        super("del");
        // The non-null owner is checked only when Java assertions are enabled.
        assert (owner != null);
        this.target = new WeakReference(owner);
    }

    public void startElement(String name, Attributes atts, XmlStreamParser p) throws XmlParseException {
        super.startElement(name, atts, p);
        ((DeleteListener) this.target.get()).onDelete();
    }
}
