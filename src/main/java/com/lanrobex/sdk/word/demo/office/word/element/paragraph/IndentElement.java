/*
 * Reads the left, right, hanging and firstLine attributes of an ind element. Each one that is
 * present goes to an IndentListener as an IntProperty, and absent attributes cause no call.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;

import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * 对文档的缩进细节属性的解析处理
 */
public class IndentElement extends SizeElement {
    protected WeakReference target;

    public IndentElement(com.lanrobex.sdk.word.demo.office.word.element.paragraph.IndentListener l) {
        super("ind");
        if (l != null)
            this.target = new WeakReference(l);
    }

    public void startElement(String name, Attributes atts, XmlStreamParser p) throws XmlParseException {
        super.startElement(name, atts, p);
        // target is null when the handler was built without a listener, so startElement needs one.
        com.lanrobex.sdk.word.demo.office.word.element.paragraph.IndentListener l = (com.lanrobex.sdk.word.demo.office.word.element.paragraph.IndentListener) this.target.get();
        // If the listener has been collected, the element is ignored.
        if (l != null) {
            String prefix = p.findNamespaceByIndex(-1).getPrefix();
            // A single IntegerValue is reused; each setText replaces the previous value before it
            // is read.
            IntegerValue attV = new IntegerValue();
            String val = atts.getValue(prefix + "left");
            if (val != null) {
                attV.setText(val);
                l.setLeft(IntProperty.valueOf(((Integer) attV.getValue()).intValue()));
            }
            val = atts.getValue(prefix + "right");
            if (val != null) {
                attV.setText(val);
                l.setRight(IntProperty.valueOf(((Integer) attV.getValue()).intValue()));
            }
            val = atts.getValue(prefix + "hanging");
            if (val != null) {
                attV.setText(val);
                // Hanging indents are negated, so hanging="360" reaches setHanging as -360, while
                // firstLine="360" reaches setFirstLine as 360.
                l.setHanging(IntProperty.valueOf(-((Integer) attV.getValue()).intValue()));
            }
            val = atts.getValue(prefix + "firstLine");
            if (val != null) {
                attV.setText(val);
                l.setFirstLine(IntProperty.valueOf(((Integer) attV.getValue()).intValue()));
            }
        }
    }
}
