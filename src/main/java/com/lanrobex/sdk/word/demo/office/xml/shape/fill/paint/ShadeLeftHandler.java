/*
 * Handles an element that gives the parent StyleHost a StyleState of fill type -1 at the start
 * tag, before the SizeElement base handles the rest.
 */
package com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleState;

import org.xml.sax.Attributes;

/**
 * <p>
 * 左面背景填充处理元素
 */
public class ShadeLeftHandler extends SizeElement {

    StyleHost parent;

    public ShadeLeftHandler(StyleHost parent) {
        super(null);
        this.parent = parent;
    }

    @Override
    public void startElement(String uri, Attributes atts, XmlStreamParser parser)
            throws XmlParseException {
        StyleState shape = new StyleState();
        // Type -1 is set here, separate from the 0 and 1 used by the sibling shade handlers.
        shape.fillType = -1;
        parent.applyStyle(shape);
        super.startElement(uri, atts, parser);
    }

    @Override
    public boolean declaresNamespaces() {
        return false;
    }
}
