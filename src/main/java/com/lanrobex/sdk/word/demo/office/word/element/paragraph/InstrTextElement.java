/*
 * Passes the text of an instrText element to the parse context's beginPart.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;

import com.lanrobex.sdk.word.demo.office.xml.TextElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

/**
 * 对文档字文本解析处理
 */
public class InstrTextElement extends TextElement {
    protected WeakReference target;

    public InstrTextElement(ParseContext owner) {
        super("instrText");
        if (owner != null)
            this.target = new WeakReference(owner);
    }

    /**
     * Needs a non-null owner that is still reachable, since the weak target is read directly.
     */
    protected void handleText(String text, XmlStreamParser p) {
        ((ParseContext) this.target.get()).beginPart(text);
    }
}
