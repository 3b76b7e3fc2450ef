/*
 * Reads a drawing part as a stream of SAX elements. A <twoCellAnchor> start creates a fresh
 * ShapeAnchor. A <from> or <to> sets inTo, which decides which corner the following <col>,
 * <colOff>, <row> and <rowOff> text fills. Inside an anchor, a <blip> or <chart> with a
 * relationship id adds that id, together with the same anchor object, to a pair of parallel lists
 * that share their indexes. The anchor is cleared when the anchor element ends, so blips and
 * charts outside a two-cell anchor are ignored.
 */
package com.lanrobex.sdk.view.excel.loader2;

import org.xml.sax.Attributes;

import java.util.ArrayList;

/**
 * Reads a drawing part: the pictures (by their blip relationship id) and the charts (by their
 * chart relationship id) of each two-cell anchor, with the anchor's cells and EMU offsets.
 */
public class DrawingRefs extends BaseXmlHandler {

    /**
     * The fields ending in 1 come from <from> and those ending in 2 from <to>; all are stored as
     * read, with no conversion.
     */
    public static class ShapeAnchor {
        public int dx1;
        public int dy1;
        public int dx2;
        public int dy2;
        public int col1;
        public int row1;
        public int col2;
        public int row2;
    }

    private static final String NS_REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

    private final String path;
    private final ArrayList<String> pictureNames = new ArrayList<String>();
    /**
     * Index-aligned with pictureNames; shapeAnchors likewise follows shapeNames.
     */
    private final ArrayList<ShapeAnchor> pictureAnchors = new ArrayList<ShapeAnchor>();
    private final ArrayList<String> shapeNames = new ArrayList<String>();
    private final ArrayList<ShapeAnchor> shapeAnchors = new ArrayList<ShapeAnchor>();
    private ShapeAnchor anchor;
    private boolean inTo;

    public DrawingRefs(String path) {
        this.path = path;
    }

    @Override
    protected boolean shouldParse() {
        return input != null && path != null && input.openEntry(path);
    }

    @Override
    protected boolean validateStartElement(String uri, String localName, Attributes attrs) {
        if ("twoCellAnchor".equals(localName)) {
            anchor = new ShapeAnchor();
        } else if ("from".equals(localName) || "to".equals(localName)) {
            // inTo keeps its value until the next <from> or <to>, so each anchor's <from> sets it
            // back to false.
            inTo = "to".equals(localName);
        } else if ("col".equals(localName) || "colOff".equals(localName) || "row".equals(localName)
                || "rowOff".equals(localName)) {
            // Text is cleared so that each of the four values is read on its own.
            collectingText = true;
            clearText();
        } else if (anchor != null && "blip".equals(localName) && attrs.getValue(NS_REL, "embed") != null) {
            pictureNames.add(attrs.getValue(NS_REL, "embed"));
            pictureAnchors.add(anchor);
        } else if (anchor != null && "chart".equals(localName) && attrs.getValue(NS_REL, "id") != null) {
            shapeNames.add(attrs.getValue(NS_REL, "id"));
            shapeAnchors.add(anchor);
        }
        return true;
    }

    @Override
    protected boolean validateEndElement(String uri, String localName) {
        if (anchor != null && collectingText) {
            // Empty text counts as 0; the number is read as a long and cast to int.
            int value = text == null ? 0 : (int) Long.parseLong(text.trim());
            if ("col".equals(localName)) {
                if (inTo) anchor.col2 = value; else anchor.col1 = value;
            } else if ("colOff".equals(localName)) {
                if (inTo) anchor.dx2 = value; else anchor.dx1 = value;
            } else if ("row".equals(localName)) {
                if (inTo) anchor.row2 = value; else anchor.row1 = value;
            } else if ("rowOff".equals(localName)) {
                if (inTo) anchor.dy2 = value; else anchor.dy1 = value;
            }
            collectingText = false;
            clearText();
        } else if ("twoCellAnchor".equals(localName)) {
            // Cleared so that later blips, charts and coordinate text outside an anchor are not
            // recorded.
            anchor = null;
        }
        return true;
    }

    public int getPictureCount() {
        return pictureNames.size();
    }

    public String getPictureName(int i) {
        return pictureNames.get(i);
    }

    public ShapeAnchor getPictureAnchor(int i) {
        return pictureAnchors.get(i);
    }

    public int getShapeCount() {
        return shapeNames.size();
    }

    public String getShapeName(int i) {
        return shapeNames.get(i);
    }

    public ShapeAnchor getShapeAnchor(int i) {
        return shapeAnchors.get(i);
    }
}
