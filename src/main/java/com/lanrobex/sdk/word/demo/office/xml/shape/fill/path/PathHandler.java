/*
 * Parses one `path` element of a custom geometry. The start tag opens a segment on the shared
 * PathContext with its size and its fill and stroke flags. Each drawing command child is then sent
 * by local name to a handler bound to the same context. The segment therefore has to start before
 * any child is read, so that the commands are added to it in document order.
 */
package com.lanrobex.sdk.word.demo.office.xml.shape.fill.path;

import com.lanrobex.sdk.word.demo.office.xml.NamespaceDispatchHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.shape.PathContext;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * <p>
 * 路径处理元素
 */
public class PathHandler extends NamespaceDispatchHandler {

    PathContext context;

    public PathHandler(PathContext context) {
        super(-1000, "path");
        this.context = context;
        // The keys are local element names, grouped under key -1000 in handlersByPrefix. Every
        // handler shares this context, so commands from different child types end up in one
        // sequence.
        HashMap handlers = new HashMap();
        handlers.put("close", new CloseHandler(context));
        handlers.put("moveTo", new MoveToHandler(context));
        handlers.put("lnTo", new LineToHandler(context));
        handlers.put("arcTo", new ArcToHandler(context));
        handlers.put("quadBezTo", new QuadBezToHandler(context));
        handlers.put("cubicBezTo", new CubicBezToHandler(context));
        handlersByPrefix.put(-1000, handlers);
    }

    @Override
    public void startElement(String uri, Attributes atts, XmlStreamParser parser)
            throws XmlParseException {
        String attrW = getAttribute(atts, "w", parser);
        String attrH = getAttribute(atts, "h", parser);
        // A missing w or h defaults to 21600. Present values must be integers, or
        // NumberFormatException is thrown.
        int w = (attrW == null ? 21600 : Integer.parseInt(attrW));
        int h = (attrH == null ? 21600 : Integer.parseInt(attrH));
        String attr = getAttribute(atts, "fill", parser);
        // Both fill and stroke default to true when absent. Otherwise they are parsed by
        // BooleanValue.
        boolean fill = (attr == null ? true : BooleanValue.parseBoolean(attr));
        attr = getAttribute(atts, "stroke", parser);
        boolean stroke = (attr == null ? true : BooleanValue.parseBoolean(attr));
        // The segment opens before super.startElement dispatches any child, so the commands that
        // follow go to this segment and not to the previous one.
        context.startSegment(w, h, fill, stroke);
        super.startElement(uri, atts, parser);
    }
}
