/*
 * Parses a gradient fill into one StyleState and hands it to the parent StyleHost at the end tag.
 * startElement creates the state, which every later step writes into. A `lin` child sets the
 * angle, and a `path` child sets the fill type and, through PathRectCallback, the fillToRect
 * insets. Each `gs` stop inside `gsLst` comes back through the GradStopHost methods and appends a
 * position/colour pair. startElement must run before any child, because the children write into
 * `shape`.
 */
package com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.RequiredChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.SingleChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.shape.fill.GraphicElement;
import com.lanrobex.sdk.word.demo.office.shape.fill.InsetsParser;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleState;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.xml.values.BooleanValue;

import org.xml.sax.Attributes;

/**
 * 渐变填充元素处理
 */
public class GradFillHandler extends SequenceHandler implements GradStopHost {
    StyleState shape;
    private StyleHost parent;

    public GradFillHandler(StyleHost parent) {
        super(-1000, "gradFill");
        this.parent = parent;
        // The only declared child is `gsLst`, which requires `gs` children. A single
        // GradStopHandler serves every stop and reports back to this object.
        handlers = new ElementDef[1];
        handlers[0] = new GraphicElement("gsLst",
                new RequiredChildHandler("gs", new GradStopHandler(this)));
    }

    private void parseAngle(XmlStreamParser parser, Attributes atts) {
        String attr = getAttribute(atts, "ang", parser);
        if (attr != null) {
            int th = Integer.parseInt(attr);
            // Scales by 2048/1875, which equals 65536/60000, and negates the result. The long
            // shift keeps large angles from overflowing int. Example: ang=5400000 gives
            // 5400000*2048/1875 = 5898240, stored as -5898240. Division truncates toward zero, and
            // a non-numeric value throws NumberFormatException.
            int angle = -(int) (((long) th << 11) / 1875l);
            shape.effectCount = angle;
        }
    }

    private void parsePath(XmlStreamParser parser, Attributes atts) {
        String path = getAttribute(atts, "path", parser);
        // A missing path attribute, "rect" and "circle" all give type 4. Any other value gives
        // type 6. Either one replaces the initial type 7 set in startElement.
        if (path == null || path.equals("rect") || path.equals("circle")) {
            shape.fillType = 4;
        } else {
            shape.fillType = 6;
        }
    }

    @Override
    public OfficeColor findFill(String color) {
        return parent.getRoot().getColor(color);
    }

    @Override
    public void setFill(int position, OfficeColor color) {
        // Stops are appended in document order to two parallel lists, so lineLayers[i] is the
        // position of the colour in fillLayers[i].
        shape.lineLayers.add(position);
        shape.fillLayers.add(color);
    }

    @Override
    public void start(final XmlStreamParser parser, final String first,
                               final Attributes atts) throws XmlParseException {
        String tag = getLocalName(first, parser);
        // For `lin`, the angle is read and its subtree skipped. For `path`, a fillToRect handler
        // is attached whose insets come back through PathRectCallback. In every case, including
        // any other tag, super.start runs afterwards.
        if (tag.compareTo("lin") == 0) {
            parseAngle(parser, atts);
            parser.skipSubtree();
        } else if (tag.compareTo("path") == 0) {
            parsePath(parser, atts);
            InsetsParser insets = new InsetsParser(-1000, "fillToRect",
                    new PathRectCallback(this));
            SingleChildHandler callback = new SingleChildHandler(-1000, "fillToRect", insets);
            startChild(callback, parser, first, atts);
        }
        super.start(parser, first, atts);
    }

    @Override
    public void startElement(String uri, Attributes atts, XmlStreamParser parser)
            throws XmlParseException {
        // A fresh state per element keeps stops and settings from an earlier gradient out of this
        // one. Type 7 remains only if no `path` child changes it.
        shape = new StyleState();
        //首先给渐变赋一个值
        shape.fillType = 7;
        String attr = getAttribute(atts, "rotWithShape", parser);
        if (attr != null) {
            shape.hasOutline = BooleanValue.parseBoolean(attr);
        }
        super.startElement(uri, atts, parser);
    }

    @Override
    public boolean declaresNamespaces() {
        return false;
    }

    @Override
    protected void endElement(XmlStreamParser parser) throws XmlParseException {
        // The state goes to the parent before the base end handling runs. By then every child has
        // finished writing into it.
        parent.applyStyle(shape);
        super.endElement(parser);
    }

    @Override
    public ThemeData getRoot() {
        return parent.getRoot();
    }
}
