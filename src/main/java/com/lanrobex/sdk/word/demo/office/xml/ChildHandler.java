package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;

/**
 * Receives the opening tags of a StateHandler's children.
 */
public interface ChildHandler {
    /**
     * Throwing XmlParseException here fails the whole parse.
     */
    void start(XmlStreamParser parser, String name, Attributes attributes) throws XmlParseException;
}
