package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;

/**
 * The block-level content of a sdtContent element: paragraphs, tables and further containers.
 */
public class SdtContentElement extends ContainerElementHandler {

    public SdtContentElement(ParseContext owner) {
        // Same container handling as customXml, registered under the sdtContent name.
        super("sdtContent", owner);
    }
}
