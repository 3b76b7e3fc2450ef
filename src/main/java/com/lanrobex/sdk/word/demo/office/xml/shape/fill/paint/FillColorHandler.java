/*
 * Handles a plain colour fill element. A FillColorContext collects the colour while the element is
 * parsed, and at the end tag the resulting style state goes to the StyleHost.
 */
package com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.shape.fill.ColorElement;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleState;

/**
 * <p>
 * 支持一种简单颜色填充处理元素
 */
public class FillColorHandler extends ColorElement {

    public FillColorHandler(StyleHost host) {
        super(new FillColorContext(host));
    }

    @Override
    public boolean declaresNamespaces() {
        return false;
    }

    @Override
    protected void endElement(XmlStreamParser parser) throws XmlParseException {
        super.endElement(parser);
        // The sink is always the FillColorContext built in the constructor, so this cast holds.
        // Its shape is non-null only if a colour was put while parsing.
        FillColorContext context = (FillColorContext) sink;
        if (context.shape != null) {
            context.host.applyStyle(context.shape);
        } else {
            // With no colour reported, the host still gets a style of fill type 0, just without a
            // colour.
            StyleState shape = new StyleState();
            shape.fillType = 0;
            context.host.applyStyle(shape);
        }
    }
}
