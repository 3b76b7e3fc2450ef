/*
 * Handles a picture-based fill element. It records fill type 3 in a new StyleState at the start
 * tag and passes that state to the parent StyleHost at the end tag. The base BlipFillElement does
 * the picture parsing.
 */
package com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.shape.Picture;
import com.lanrobex.sdk.word.demo.office.shape.fill.BlipFillElement;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleState;

import org.xml.sax.Attributes;

/**
 * <p>
 * 填充类型 3 的处理元素
 */
public class GradRectHandler extends BlipFillElement {

    StyleState shape;
    /**
     * A single static Picture serves every instance and is passed to each super constructor, so
     * all GradRectHandler objects share it.
     */
    static Picture SHARED_PARSER = new Picture();
    private StyleHost parent;

    public GradRectHandler(StyleHost parent) {
        super(SHARED_PARSER);
        this.parent = parent;
    }

    @Override
    public void startElement(String uri, Attributes atts, XmlStreamParser parser)
            throws XmlParseException {
        // A fresh state with fill type 3 is built on each start and handed to the parent at the end.
        shape = new StyleState();
        shape.fillType = 3;
        super.startElement(uri, atts, parser);
    }

    @Override
    protected void endElement(XmlStreamParser parser) throws XmlParseException {
        // The parent receives the state before the base class finishes its own end-tag work.
        parent.applyStyle(shape);
        super.endElement(parser);
    }
}
