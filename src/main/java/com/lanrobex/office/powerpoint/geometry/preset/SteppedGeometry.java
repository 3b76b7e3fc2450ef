/*
 * Builds the drawing of a preset shape: a box holding a house-like figure made of a roof triangle,
 * a chimney block on the right slope, a body below the eaves and a door. updateGeometry derives
 * every corner from width and height into fields, and getCommands reads them to emit five paths.
 * The first is the box with the figure's silhouette as a second subpath, then come two shaded
 * layers, the figure's strokes and the box border. getCommands must run after updateGeometry for
 * the current size, since the fields start at 0.0.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

/**
 * Rectangle with a house-like figure inside it.
 */
public class SteppedGeometry extends Shape {
    /**
     * Corner coordinates of the figure, written only by updateGeometry.
     */
    private double x6;
    private double x4;
    private double topY;
    private double leftX;
    private double y4;
    private double x1;
    private double y2;
    private double x3;
    private double x5;
    private double bottomY;
    private double y1;
    private double y3;
    private double rightX;
    private double x2;
    /**
     * v places the same centered square as the other presets, and v1 equals its side (2 * v); each
     * y and x offset is a number of sixteenths or eighths of v1. With width and height 640: topY =
     * leftX = 80, bottomY = rightX = 560, y1 = 110, y2 = 170, y3 = 230, y4 = 440, x1 = 140, x2 =
     * 290, x3 = 350, x4 = 410, x5 = 470, x6 = 500.
     */
    @Override
    public void updateGeometry() {
        double v = Math.min(width, height) * 3 / 8;
        topY = height / 2 + 0 - v;
        bottomY = height / 2 + v - 0;
        leftX = width / 2 + 0 - v;
        rightX = width / 2 + v - 0;
        double v1 = Math.min(width, height) * 3 / 4;
        y1 = topY + 1 * v1 / 16 - 0;
        y2 = topY + 3 * v1 / 16 - 0;
        y3 = topY + 5 * v1 / 16 - 0;
        y4 = topY + 3 * v1 / 4 - 0;
        x1 = leftX + 1 * v1 / 8 - 0;
        x2 = leftX + 7 * v1 / 16 - 0;
        x3 = leftX + 9 * v1 / 16 - 0;
        // (x4, y2) and (x5, y3) lie on the right roof slope, which drops one unit per unit across:
        // x4 - width / 2 and y2 - topY both equal 3v/8. The chimney base therefore meets the roof
        // exactly.
        x4 = leftX + 11 * v1 / 16 - 0;
        x5 = leftX + 13 * v1 / 16 - 0;
        x6 = leftX + 7 * v1 / 8 - 0;
    }

    @Override
    public IntRect buildGeometry() {
        return new IntRect(0, 0, (int) width, (int) height);
    }

    @Override
    public List getCommands() {
        // Paths: frame with the figure cut out, lightly darkened parts, darkened parts, figure outline, frame outline
        List<GeometryPath> paths = new ArrayList<GeometryPath>();
        GeometryPath e;
        e = new GeometryPath();
        e.setExtrusionOk(false);
        e.setStroke(false);
        e.addCommand(new MoveTo(0, 0));
        e.addCommand(new LineTo(width, 0));
        e.addCommand(new LineTo(width, height));
        e.addCommand(new LineTo(0, height));
        e.addCommand(new ClosePath());
        // The silhouette runs from the apex to the left eave, down the left wall, across the
        // bottom and up the right wall. It continues to the right eave, up the chimney and back to
        // the roof at (x4, y2), and ClosePath returns it to the apex.
        e.addCommand(new MoveTo(width / 2, topY));
        e.addCommand(new LineTo(leftX, height / 2));
        e.addCommand(new LineTo(x1, height / 2));
        e.addCommand(new LineTo(x1, bottomY));
        e.addCommand(new LineTo(x6, bottomY));
        e.addCommand(new LineTo(x6, height / 2));
        e.addCommand(new LineTo(rightX, height / 2));
        e.addCommand(new LineTo(x5, y3));
        e.addCommand(new LineTo(x5, y1));
        e.addCommand(new LineTo(x4, y1));
        e.addCommand(new LineTo(x4, y2));
        e.addCommand(new ClosePath());
        paths.add(e);
        e = new GeometryPath();
        e.setExtrusionOk(false);
        e.setFill(FillMode.DarkenLess);
        e.setStroke(false);
        e.addCommand(new MoveTo(x5, y3));
        e.addCommand(new LineTo(x5, y1));
        e.addCommand(new LineTo(x4, y1));
        e.addCommand(new LineTo(x4, y2));
        e.addCommand(new ClosePath());
        // Body from the eave line down, with the door notched up to y4 so the door is left to the
        // darker path below.
        e.addCommand(new MoveTo(x1, height / 2));
        e.addCommand(new LineTo(x1, bottomY));
        e.addCommand(new LineTo(x2, bottomY));
        e.addCommand(new LineTo(x2, y4));
        e.addCommand(new LineTo(x3, y4));
        e.addCommand(new LineTo(x3, bottomY));
        e.addCommand(new LineTo(x6, bottomY));
        e.addCommand(new LineTo(x6, height / 2));
        e.addCommand(new ClosePath());
        paths.add(e);
        e = new GeometryPath();
        e.setExtrusionOk(false);
        e.setFill(FillMode.Darken);
        e.setStroke(false);
        e.addCommand(new MoveTo(width / 2, topY));
        e.addCommand(new LineTo(leftX, height / 2));
        e.addCommand(new LineTo(rightX, height / 2));
        e.addCommand(new ClosePath());
        // Door rectangle, drawn at the stronger shade together with the roof triangle.
        e.addCommand(new MoveTo(x2, y4));
        e.addCommand(new LineTo(x3, y4));
        e.addCommand(new LineTo(x3, bottomY));
        e.addCommand(new LineTo(x2, bottomY));
        e.addCommand(new ClosePath());
        paths.add(e);
        e = new GeometryPath();
        e.setExtrusionOk(false);
        e.setFill(FillMode.None);
        e.addCommand(new MoveTo(width / 2, topY));
        e.addCommand(new LineTo(x4, y2));
        e.addCommand(new LineTo(x4, y1));
        e.addCommand(new LineTo(x5, y1));
        e.addCommand(new LineTo(x5, y3));
        e.addCommand(new LineTo(rightX, height / 2));
        e.addCommand(new LineTo(x6, height / 2));
        e.addCommand(new LineTo(x6, bottomY));
        e.addCommand(new LineTo(x1, bottomY));
        e.addCommand(new LineTo(x1, height / 2));
        e.addCommand(new LineTo(leftX, height / 2));
        e.addCommand(new ClosePath());
        // Open strokes follow the silhouette: the chimney base along the roof, the eave line
        // between the walls, and the door's three sides. The door gets no ClosePath, so its bottom
        // edge comes from the silhouette.
        e.addCommand(new MoveTo(x4, y2));
        e.addCommand(new LineTo(x5, y3));
        e.addCommand(new MoveTo(x6, height / 2));
        e.addCommand(new LineTo(x1, height / 2));
        e.addCommand(new MoveTo(x2, bottomY));
        e.addCommand(new LineTo(x2, y4));
        e.addCommand(new LineTo(x3, y4));
        e.addCommand(new LineTo(x3, bottomY));
        paths.add(e);
        e = new GeometryPath();
        e.setFill(FillMode.None);
        e.addCommand(new MoveTo(0, 0));
        e.addCommand(new LineTo(width, 0));
        e.addCommand(new LineTo(width, height));
        e.addCommand(new LineTo(0, height));
        e.addCommand(new ClosePath());
        paths.add(e);
        return paths;
    }

    public List getHandles() {
        return new ArrayList();
    }

    public List getConnectionSites() {
        List<ConnectionSite> cxns = new ArrayList<ConnectionSite>();
        cxns.add(new ConnectionSite(0, width, height / 2));
        cxns.add(new ConnectionSite(5400000, width / 2, height));
        cxns.add(new ConnectionSite(10800000, 0, height / 2));
        cxns.add(new ConnectionSite(16200000, width / 2, 0));
        return cxns;
    }
}
