package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;

/**
 * The block-level content of a customXml element: paragraphs, tables and further containers.
 */
public class CustomXmlElement extends ContainerElementHandler {

    public CustomXmlElement(ParseContext owner) {
        // Differs from SdtContentElement only in the element name; content handling comes from
        // ContainerElementHandler.
        super("customXml", owner);
    }
}
