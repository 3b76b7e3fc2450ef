/*
 * Handles an element that applies a fill type 1 style to the parent StyleHost when its start tag
 * is seen. No child elements are handled.
 */
package com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint;

import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleState;

import org.xml.sax.Attributes;

/**
 * <p>
 * 右面背景填充处理元素
 */
public class ShadeRightHandler extends SequenceHandler {

    private StyleHost parent;

    public ShadeRightHandler(StyleHost parent) {
        super(null);
        this.parent = parent;
        // The empty handler array means no child is dispatched.
        handlers = new ElementDef[0];
    }

    @Override
    public void startElement(String uri, Attributes atts, XmlStreamParser parser)
            throws XmlParseException {
        StyleState shape = new StyleState();
        // Only the fill type is set, with no colour. The style goes to the parent before the base
        // start handling.
        shape.fillType = 1;
        parent.applyStyle(shape);
        super.startElement(uri, atts, parser);
    }

    @Override
    public boolean declaresNamespaces() {
        return false;
    }
}
