/*
 * Handles one gradient stop element. It first stores the `pos` attribute in the shared
 * GradStopContext, then lets the ColorElement base parse the colour, which ends up in the host via
 * putColor.
 */
package com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.shape.fill.ColorElement;

import org.xml.sax.Attributes;

/**
 * <p>
 * 渐变颜色处理
 */
public class GradStopHandler extends ColorElement {

    public GradStopHandler(GradStopHost context) {
        super(new GradStopContext(context));
    }

    @Override
    public String getName() {
        return "gs";
    }

    @Override
    public boolean declaresNamespaces() {
        return false;
    }

    @Override
    public void startElement(String uri, Attributes atts, XmlStreamParser parser)
            throws XmlParseException {
        String attPos = getAttribute(atts, "pos", parser);
        // The position must be set before super.startElement, so that a colour parsed afterwards
        // is paired with it. A missing `pos` leaves the previous value, and a non-numeric one
        // throws NumberFormatException.
        if (attPos != null) {
            ((GradStopContext) sink).position = Integer.parseInt(attPos);
        }
        super.startElement(uri, atts, parser);
    }

}
