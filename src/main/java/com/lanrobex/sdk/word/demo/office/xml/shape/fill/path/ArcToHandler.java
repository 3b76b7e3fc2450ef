/*
 * Turns an `arcTo` element into path command 5 on the shared PathContext. Its four attributes are
 * passed as raw strings.
 */
package com.lanrobex.sdk.word.demo.office.xml.shape.fill.path;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.shape.PathContext;

import org.xml.sax.Attributes;

/**
 * <p>
 * 弧形处理元素
 */
public class ArcToHandler extends SizeElement {
    private PathContext context;

    public ArcToHandler(PathContext parent) {
        super(null);
        this.context = parent;
    }

    @Override
    public void startElement(String uri, Attributes atts, XmlStreamParser parser)
            throws XmlParseException {
        // The order is wR, hR, stAng, swAng. Values stay unparsed, and any missing attribute is
        // passed as null.
        String[] params = new String[4];
        params[0] = getAttribute(atts, "wR", parser);
        params[1] = getAttribute(atts, "hR", parser);
        params[2] = getAttribute(atts, "stAng", parser);
        params[3] = getAttribute(atts, "swAng", parser);
        context.addCommand(5, params);
        super.startElement(uri, atts, parser);
    }
}
