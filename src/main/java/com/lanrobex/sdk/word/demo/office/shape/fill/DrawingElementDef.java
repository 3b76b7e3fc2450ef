/*
 * Declares a child element in the namespace that DocxPartParser.NAMESPACES lists under index
 * -1002, passing whether the element is required.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;

/**
 * A child in the DrawingML picture namespace (index -1002).
 */
public class DrawingElementDef extends ElementDef {

    public DrawingElementDef(String name, ElementHandler elementhandler, boolean required) {
        super(-1002, name, elementhandler, required);
    }
}
