/*
 * Builds four paths over one frame. The first is a filled, unstroked elliptical arc with radii
 * width/2 and height/2. The second is a pair of small arcs with a darkening fill, and the third is
 * an open arc whose end height and vertical radius follow one clamped adjustment. The fourth is an
 * unfilled copy of the outer arc. updateGeometry computes every cached coordinate from width,
 * height and that adjustment, and the other methods only read the cache, so it must run after any
 * change and before them. The text box and four of the eight connection sites use the outer
 * ellipse's points at 45 degrees.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcSegment;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlockArcShape extends Shape {
    // these values are calculated in updateGeometry()

    private double xSmallLeft;
    private double xRight;
    private double xMidRight;
    private double arcRadiusY;
    private double xOuterLeft;
    private double yBottomInner;
    private double yTop;
    private double yTopInner;
    private double xLeftInner;
    private double xRightInner;
    private double yOuterLow;
    private double innerStepH;
    private double innerStepW;
    private double yBottomOuter;

    public static final double DEFAULT_ADJ = 4653.0;
    public static final String ADJ_KEY = "adj";

    /**
     * Raw adjustment, which may be negative. updateGeometry clamps a copy to -4653..4653, the same
     * range the adjust handle advertises.
     */
    private double adjust = DEFAULT_ADJ;

    /**
     * Constructor.
     */
    public BlockArcShape() {
        super();
    }

    /**
     * Constructor.
     */
    public BlockArcShape(double adj) {
        this();
        adjust = adj;
    }

    /**
     * Constructor.
     */
    public BlockArcShape(Map adjustments) {
        this();
        Double adjVal = (Double) adjustments.get(ADJ_KEY);
        if (adjVal != null) {
            adjust = adjVal;
        }
    }

    /**
     * Update the geometry, required if any of the dimensions change.
     */
    @Override
    public void updateGeometry() {
        double adj1;
        // Symmetric clamp: adjust 9000 becomes 4653, and -9000 becomes -4653.
        if (adjust < -4653) {
            adj1 = -4653;
        } else if (adjust > 4653) {
            adj1 = 4653;
        } else {
            adj1 = adjust;
        }
        // Fixed fractions of width and height place the two small arcs and the open arc's end
        // points. xSmallLeft uses a different divisor from the others, so each constant moves only
        // its own point.
        xSmallLeft = 0 + width * 0x1369 / 0x54c3;
        xOuterLeft = 0 + width * 0x1847 / 0x5460;
        xMidRight = 0 + width * 0x334f / 0x5460;
        xRight = 0 + width * 0x4100 / 0x5460;
        yOuterLow = 0 + height * 0x1d92 / 0x5460;
        // yTop and yBottomOuter sit symmetrically either side of a fixed fraction of height,
        // offset by height * adj1 / 100000. With height 1000 and adj1 4653 the offset is 46.53;
        // adj1 0 makes them equal.
        yTop = 0 + height * 0x4083 / 0x5460 - height * adj1 / 100000;
        yBottomOuter = 0 + height * 0x4083 / 0x5460 + height * adj1 / 100000;
        // Adds twice that offset to yBottomOuter, because adj1 * height / 50000 = 2 * height *
        // adj1 / 100000. With height 1000 and adj1 4653 the result is yBottomOuter + 93.06, and a
        // negative adj1 shrinks it.
        arcRadiusY = adj1 * height / 50000 + yBottomOuter - 0;
        // bOfC and aOfC are the horizontal and vertical distances from the centre to the ellipse
        // point at 45 degrees. For width 1000, bOfC ≈ 353.55, so xLeftInner ≈ 146.45 and
        // xRightInner ≈ 853.55.
        double bOfC = width / 2.0 * Math.cos(Math.toRadians(45));
        double aOfC = height / 2.0 * Math.sin(Math.toRadians(45));
        xLeftInner = 0 + width / 2.0 - bOfC;
        xRightInner = 0 + width / 2.0 + bOfC - 0;
        yTopInner = 0 + height / 2.0 - aOfC;
        yBottomInner = 0 + height / 2.0 + aOfC - 0;
        // Horizontal and vertical radii shared by both small arcs in p2.
        innerStepW = 0 + width * 0x465 / 0x5460;
        innerStepH = 0 + height * 0x465 / 0x5460;
    }

    /**
     * Build the bounding rectangle for the shape. Used to calculate the
     * location of the text box.
     */
    @Override
    public IntRect buildGeometry() {
        // The text box is the rectangle through the four 45-degree points of the outer ellipse,
        // truncated to int.
        return new IntRect((int) xLeftInner, (int) yTopInner, (int) xRightInner, (int) yBottomInner);
    }

    /**
     * Return a list of {@link GeometryPath} defining the shape.
     */
    @Override
    public List getCommands() {
        List l = new ArrayList();
        GeometryPath p = new GeometryPath();
        // p only fills: with stroke switched off, the outline comes from p4, which repeats the
        // same arc with FillMode.None.
        p.setExtrusionOk(false);

        p.setStroke(false);
        p.addCommand(new MoveTo(0, height / 2.0));
        p.addCommand(new ArcToCommand(width / 2.0, height / 2.0,
                1.08E07, 2.16E07));
        p.addCommand(new ClosePath());
        l.add(p);
        GeometryPath p2 = new GeometryPath();
        p2.setExtrusionOk(false);
        // Both small arcs share one path. The second MoveTo starts a new subpath at xMidRight
        // without a connecting line, and neither subpath is closed.
        p2.setFill(FillMode.DarkenLess);
        p2.addCommand(new MoveTo(xOuterLeft, yOuterLow));
        p2.addCommand(new ArcToCommand(innerStepW, innerStepH,
                1.08E07, 2.16E07));
        p2.addCommand(new MoveTo(xMidRight, yOuterLow));
        p2.addCommand(new ArcToCommand(innerStepW, innerStepH,
                1.08E07, 2.16E07));
        l.add(p2);
        GeometryPath p3 = new GeometryPath();
        p3.setExtrusionOk(false);
        p3.setFill(FillMode.None);
        // Open curve from (xSmallLeft, yTop) to (xRight, yTop) with horizontal radius width/2 and
        // vertical radius arcRadiusY. Its fill is off, and changing the adjustment moves both ends
        // and the radius together.
        p3.addCommand(new MoveTo(xSmallLeft, yTop));
        p3.addCommand(new ArcSegment(width / 2.0, arcRadiusY, xRight, yTop));
        l.add(p3);
        GeometryPath p4 = new GeometryPath();
        // Unlike p, p2 and p3, p4 leaves extrusion at the path default.
        p4.setFill(FillMode.None);
        p4.addCommand(new MoveTo(0, height / 2.0));
        p4.addCommand(new ArcToCommand(width / 2.0, height / 2.0,
                1.08E07, 2.16E07));
        p4.addCommand(new ClosePath());
        l.add(p4);
        return l;
    }

    /**
     * Return a list of {@link AdjustHandle}.
     */
    public List getAdjustHandles() {
        List l = new ArrayList();
        {
            // The handle sits at the horizontal centre on yBottomOuter and moves vertically within
            // the same -4653..4653 range as the clamp.
            AdjustHandle ah = new AdjustHandle(width / 2.0, yBottomOuter);
            ah.setAdjustY(adjust);
            ah.setMinY(-4653);
            ah.setMaxY(4653);
            l.add(ah);
        }
        return l;
    }

    /**
     * Return a list of {@link ConnectionSite}.
     */
    public List getConnectionSites() {
        List l = new ArrayList();
        // Eight sites: the four side midpoints plus the four 45-degree ellipse points. Each of the
        // four ellipse points shares the angle value of the nearer top or bottom side.
        l.add(new ConnectionSite(1.62E07, width / 2.0, 0));
        l.add(new ConnectionSite(1.62E07, xLeftInner, yTopInner));
        l.add(new ConnectionSite(1.08E07, 0, height / 2.0));
        l.add(new ConnectionSite(5.4E06, xLeftInner, yBottomInner));
        l.add(new ConnectionSite(5.4E06, width / 2.0, height));
        l.add(new ConnectionSite(5.4E06, xRightInner, yBottomInner));
        l.add(new ConnectionSite(0, width, height / 2.0));
        l.add(new ConnectionSite(1.62E07, xRightInner, yTopInner));
        return l;
    }
}
