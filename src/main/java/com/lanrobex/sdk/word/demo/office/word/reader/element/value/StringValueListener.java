package com.lanrobex.sdk.word.demo.office.word.reader.element.value;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.values.StringValue;

/**
 * Receives the val attribute of an element read by StringElement.
 */
public interface StringValueListener {
    /**
     * Throwing here propagates out of startElement and stops the parse.
     */
    void onStringValue(StringValue value) throws XmlParseException;
}
