/*
 * Handles the body element as a container whose child handlers come from ContainerElementHandler
 * plus one for sectPr. The sectPr handler gets this object as its SectionCallback. Section
 * properties it reads come back through applySectionProps, which passes them to the parse
 * context's addStyleRef.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphFormat;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

/**
 * 对文档WordML的Body细节的解析处理
 */
public class BodyElement extends ContainerElementHandler implements SectionCallback {
    public BodyElement(ParseContext owner) {
        super("body", owner);
    }

    @Override
    public void applySectionProps(XmlStreamParser p, ParagraphFormat props) {
        ((ParseContext) this.owner.get()).addStyleRef(props);
    }

    @Override
    public void startElement(String name, Attributes atts, XmlStreamParser p) throws XmlParseException {
        super.startElement(name, atts, p);
    }

    @Override
    protected void createChildren() {
        super.createChildren();
        this.handlersByName.put("sectPr", new SectionProperties((ParseContext) this.owner.get(), this));
    }
}
