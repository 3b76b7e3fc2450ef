/*
 * Declares a child element in the namespace that DocxPartParser.NAMESPACES lists under index
 * -1000, optionally marking it required.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;

/**
 * A child in the DrawingML main namespace (index -1000).
 */
public class GraphicElement extends ElementDef {

    public GraphicElement(String name, ElementHandler elementhandler) {
        // Leaves the required flag to the three-argument ElementDef constructor.
        super(-1000, name, elementhandler);
    }

    public GraphicElement(String name, ElementHandler elementhandler, boolean required) {
        super(-1000, name, elementhandler, required);
    }
}
