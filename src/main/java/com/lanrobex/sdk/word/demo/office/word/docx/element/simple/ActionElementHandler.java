/*
 * Runs a callback when a given element starts. startElement first lets the SizeElement base handle
 * the start tag, then calls the action's perform. Each start tag calls the action once.
 */
package com.lanrobex.sdk.word.demo.office.word.docx.element.simple;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

/**
 * An empty element that stands for an action, performed where the element starts.
 */
public class ActionElementHandler extends SizeElement {
    protected Action action;

    public ActionElementHandler(String name, Action action) {
        super(name);
        this.action = action;
    }

    @Override
    protected void startElement(String qName, Attributes attributes, XmlStreamParser xmlStreamParser)
            throws XmlParseException {
        super.startElement(qName, attributes, xmlStreamParser);
        // The action runs after the base call, so an exception from the base call skips it.
        action.perform();
    }

    public interface Action {
        void perform();
    }
}
