package com.lanrobex.sdk.word.demo.office.xml;

/**
 * Receives the closing tags a StateHandler gets while the listener is its current state.
 */
public interface EndListener {
    void onEnd(XmlStreamParser parser, String name) throws XmlParseException;
}
