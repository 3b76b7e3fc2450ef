/*
 * Reads one integer-valued element. On each start tag the val attribute is parsed into an
 * IntegerValue and passed straight to the listener, once for each occurrence, in document order.
 */
package com.lanrobex.sdk.word.demo.office.word.reader.element.value;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

import org.xml.sax.Attributes;

/**
 * An element whose val attribute is read as an integer and handed to the listener.
 */
public class IntegerElement extends SizeElement {
    protected IntegerElementListener listener;

    public IntegerElement(String name, IntegerElementListener listener) {
        super(name);
        this.listener = listener;
    }

    @Override
    protected void startElement(String qName, Attributes attributes, XmlStreamParser xmlStreamParser)
            throws XmlParseException {
        super.startElement(qName, attributes, xmlStreamParser);
        // A new value for each element, so a listener that keeps one is not changed by later
        // elements.
        IntegerValue value = new IntegerValue();
        value.setText(getAttribute(attributes, "val", xmlStreamParser));
        // Any XmlParseException from the listener passes out of startElement to the parser.
        listener.onValue(value);
    }
}
