/*
 * Handles an element that applies a fill type 0 style to the parent StyleHost as soon as its start
 * tag is seen. It declares no child handlers.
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
 * 默认背景填充处理元素
 */
public class ShadeDefaultHandler extends SequenceHandler {

    private StyleHost parent;

    public ShadeDefaultHandler(StyleHost parent) {
        super(null);
        this.parent = parent;
        // The empty array means no child elements are dispatched.
        handlers = new ElementDef[0];
    }

    @Override
    public void startElement(String uri, Attributes atts, XmlStreamParser parser)
            throws XmlParseException {
        StyleState shape = new StyleState();
        // The style is applied at the start tag rather than the end tag, so the parent already has
        // it while the element's content is processed.
        shape.fillType = 0;
        parent.applyStyle(shape);
        super.startElement(uri, atts, parser);
    }

    @Override
    public boolean declaresNamespaces() {
        return false;
    }
}
