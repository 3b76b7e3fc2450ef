package com.lanrobex.sdk.word.demo.office.word.reader.element.value;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

/**
 * Receives the val attribute of an element read by BooleanElement.
 */
public interface BooleanElementListener {
    /**
     * Throwing here propagates out of startElement and stops the parse.
     */
    void onValue(BooleanValue value) throws XmlParseException;
}
