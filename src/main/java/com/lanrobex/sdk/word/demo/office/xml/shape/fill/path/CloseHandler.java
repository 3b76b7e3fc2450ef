/*
 * Adds path command 1 with no parameters to the PathContext when a `close` element starts.
 */
package com.lanrobex.sdk.word.demo.office.xml.shape.fill.path;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.UnexpectedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.shape.PathContext;

import org.xml.sax.Attributes;

/**
 * <p>
 * 收尾处理元素
 */
public class CloseHandler extends UnexpectedElementHandler {

    PathContext context;

    public CloseHandler(PathContext parent) {
        super(null);
        this.context = parent;
    }

    @Override
    public void startElement(String uri, Attributes atts, XmlStreamParser parser)
            throws XmlParseException {
        // No attributes are read, so the parameter array is null.
        context.addCommand(1, null);
        super.startElement(uri, atts, parser);
    }
}
