/*
 * Reads one boolean-valued element. On each start tag the val attribute becomes a BooleanValue
 * that is passed straight to the listener, so the listener is called once for each occurrence, in
 * document order.
 */
package com.lanrobex.sdk.word.demo.office.word.reader.element.value;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

import org.xml.sax.Attributes;

/**
 * An element whose val attribute is read as a boolean (absent means true) and handed to the listener.
 */
public class BooleanElement extends SizeElement {
    protected BooleanElementListener listener;

    public BooleanElement(String name, BooleanElementListener listener) {
        super(name);
        this.listener = listener;
    }

    @Override
    protected void startElement(String qName, Attributes attributes, XmlStreamParser xmlStreamParser)
            throws XmlParseException {
        super.startElement(qName, attributes, xmlStreamParser);
        // A new value for each element, so a listener that keeps one is not changed by later
        // elements.
        BooleanValue value = new BooleanValue();
        value.setText(getAttribute(attributes, "val", xmlStreamParser));
        // Any XmlParseException from the listener passes out of startElement to the parser.
        listener.onValue(value);
    }
}
