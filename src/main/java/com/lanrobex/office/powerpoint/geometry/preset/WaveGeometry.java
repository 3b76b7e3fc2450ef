/*
 * Builds the drawing of a preset shape: a box holding a curved figure made of arcs and lines, plus
 * a separate dot below it. updateGeometry derives anchor points and arc arguments from width and
 * height into fields. getCommands replays one command sequence for the figure and the dot three
 * times: as extra subpaths of the box, as a darkened fill and as a stroked outline. It then adds
 * the box border. Any change to the figure has to be made in all three copies, or the cut-out,
 * fill and outline stop lining up.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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
 * Rectangle with a curved figure and a dot inside it.
 */
public class WaveGeometry extends Shape {
    /**
     * Anchor coordinates and the first two ArcToCommand arguments, all scaled from the same
     * square. They are written only by updateGeometry and stay 0.0 until it runs.
     */
    private double offsetA;
    private double leftInsetX;
    private double upperInsetY;
    private double midY;
    private double bottomY;
    private double offsetD;
    private double innerX;
    private double lowerY;
    private double midLeftX;
    private double offsetE;
    private double offsetB;
    private double offsetC;
    /**
     * topY and leftX stay local because only the derived fields need them, and every value is a
     * fraction of v3, the side of a centered square of 3/4 the shorter dimension. With width and
     * height 560: v3 = 420, topY = leftX = 70, offsetA = 120, offsetB = 60, offsetC = 90, offsetD
     * = 30, offsetE = 45, upperInsetY = 190, midY = 325, lowerY = 385, bottomY = 400, leftInsetX =
     * 160, innerX = 250, midLeftX = 310.
     */
    @Override
    public void updateGeometry() {
        double v = Math.min(width, height) * 3 / 8;
        double topY = height / 2 + 0 - v;
        double leftX = width / 2 + 0 - v;
        double v3 = Math.min(width, height) * 3 / 4;
        offsetB = 1 * v3 / 7;
        offsetC = 3 * v3 / 14;
        offsetA = 2 * v3 / 7;
        upperInsetY = topY + offsetA - 0;
        midY = topY + 17 * v3 / 28 - 0;
        lowerY = topY + 21 * v3 / 28 - 0;
        bottomY = topY + 11 * v3 / 14 - 0;
        leftInsetX = leftX + offsetC - 0;
        innerX = leftX + 3 * v3 / 7 - 0;
        midLeftX = leftX + 4 * v3 / 7 - 0;
        offsetD = 1 * v3 / 14;
        offsetE = 3 * v3 / 28;
    }

    @Override
    public IntRect buildGeometry() {
        return new IntRect(0, 0, (int) width, (int) height);
    }

    @Override
    public List getCommands() {
        // Paths: frame with the figure cut out, darkened figure, figure outline, frame outline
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
        // The figure subpath starts at (leftInsetX, upperInsetY), and three arcs lead to a
        // straight run through (midLeftX, lowerY) and (innerX, lowerY), up to (innerX, midY).
        // Three more arcs then come back before ClosePath, each arc continuing from where the
        // previous command ended.
        e.addCommand(new MoveTo(leftInsetX, upperInsetY));
        e.addCommand(new ArcToCommand(offsetA, offsetA, 10800000, 10800000));
        e.addCommand(new ArcToCommand(offsetB, offsetC, 0, 5400000));
        e.addCommand(new ArcToCommand(offsetD, offsetE, 16200000, -5400000));
        e.addCommand(new LineTo(midLeftX, lowerY));
        e.addCommand(new LineTo(innerX, lowerY));
        e.addCommand(new LineTo(innerX, midY));
        e.addCommand(new ArcToCommand(offsetB, offsetC, 10800000, 5400000));
        e.addCommand(new ArcToCommand(offsetD, offsetE, 5400000, -5400000));
        e.addCommand(new ArcToCommand(offsetB, offsetB, 0, -10800000));
        e.addCommand(new ClosePath());
        // The dot subpath is a single arc started at (width / 2, bottomY), which is (280, 400) in
        // the example, with offsetE as both of its first two arguments.
        e.addCommand(new MoveTo(width / 2, bottomY));
        e.addCommand(new ArcToCommand(offsetE, offsetE, 16200000, 21600000));
        e.addCommand(new ClosePath());
        paths.add(e);
        e = new GeometryPath();
        e.setExtrusionOk(false);
        e.setFill(FillMode.Darken);
        e.setStroke(false);
        e.addCommand(new MoveTo(leftInsetX, upperInsetY));
        e.addCommand(new ArcToCommand(offsetA, offsetA, 10800000, 10800000));
        e.addCommand(new ArcToCommand(offsetB, offsetC, 0, 5400000));
        e.addCommand(new ArcToCommand(offsetD, offsetE, 16200000, -5400000));
        e.addCommand(new LineTo(midLeftX, lowerY));
        e.addCommand(new LineTo(innerX, lowerY));
        e.addCommand(new LineTo(innerX, midY));
        e.addCommand(new ArcToCommand(offsetB, offsetC, 10800000, 5400000));
        e.addCommand(new ArcToCommand(offsetD, offsetE, 5400000, -5400000));
        e.addCommand(new ArcToCommand(offsetB, offsetB, 0, -10800000));
        e.addCommand(new ClosePath());
        e.addCommand(new MoveTo(width / 2, bottomY));
        e.addCommand(new ArcToCommand(offsetE, offsetE, 16200000, 21600000));
        e.addCommand(new ClosePath());
        paths.add(e);
        e = new GeometryPath();
        e.setExtrusionOk(false);
        e.setFill(FillMode.None);
        e.addCommand(new MoveTo(leftInsetX, upperInsetY));
        e.addCommand(new ArcToCommand(offsetA, offsetA, 10800000, 10800000));
        e.addCommand(new ArcToCommand(offsetB, offsetC, 0, 5400000));
        e.addCommand(new ArcToCommand(offsetD, offsetE, 16200000, -5400000));
        e.addCommand(new LineTo(midLeftX, lowerY));
        e.addCommand(new LineTo(innerX, lowerY));
        e.addCommand(new LineTo(innerX, midY));
        e.addCommand(new ArcToCommand(offsetB, offsetC, 10800000, 5400000));
        e.addCommand(new ArcToCommand(offsetD, offsetE, 5400000, -5400000));
        e.addCommand(new ArcToCommand(offsetB, offsetB, 0, -10800000));
        e.addCommand(new ClosePath());
        e.addCommand(new MoveTo(width / 2, bottomY));
        e.addCommand(new ArcToCommand(offsetE, offsetE, 16200000, 21600000));
        e.addCommand(new ClosePath());
        paths.add(e);
        // Only the border path does not call setExtrusionOk.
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

    /**
     * Connection sites sit at the midpoints of the right, bottom, left and top edges of the box,
     * not on the figure.
     */
    public List getConnectionSites() {
        List<ConnectionSite> cxns = new ArrayList<ConnectionSite>();
        cxns.add(new ConnectionSite(0, width, height / 2));
        cxns.add(new ConnectionSite(5400000, width / 2, height));
        cxns.add(new ConnectionSite(10800000, 0, height / 2));
        cxns.add(new ConnectionSite(16200000, width / 2, 0));
        return cxns;
    }
}
