package com.lanrobex.sdk.word.demo.office.xml.shape.fill.path;

import com.lanrobex.sdk.word.demo.office.shape.PathContext;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.util.Vector;

import org.xml.sax.Attributes;

/**
 * A lnTo path command: its pt children are added to the path, as x and y strings in order,
 * when the element ends.
 */
public class LineToHandler extends PathElementHandler {
    protected Vector points;

    public LineToHandler(PathContext context) {
        super(context);
    }

    @Override
    public void setGuidePoint(String x, String y) {
        points.add(x);
        points.add(y);
    }

    @Override
    public void startElement(String uri, Attributes atts, XmlStreamParser parser)
            throws XmlParseException {
        // Reset before the inherited start, so each element begins with no points.
        points = new Vector();
        super.startElement(uri, atts, parser);
    }

    @Override
    protected void endElement(XmlStreamParser parser) throws XmlParseException {
        super.endElement(parser);
        // Two strings per pt, x then y: one pt child gives two. With no pt children the command
        // gets an empty array.
        String[] params = new String[points.size()];
        points.copyInto(params);
        context.addCommand(PathContext.LINE_TO, params);
    }
}
