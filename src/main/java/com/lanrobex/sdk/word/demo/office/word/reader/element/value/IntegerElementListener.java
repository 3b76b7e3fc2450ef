package com.lanrobex.sdk.word.demo.office.word.reader.element.value;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

/**
 * Receives the val attribute of an element read by IntegerElement.
 */
public interface IntegerElementListener {
    /**
     * Throwing here propagates out of startElement and stops the parse.
     */
    void onValue(IntegerValue value) throws XmlParseException;
}
