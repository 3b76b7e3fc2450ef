/*
 * Builds an ellipse that fills the width and height, its vertical and horizontal diameters, and
 * eight connection sites. Unlike shapes that set a path width and height, these paths leave both
 * unset and take their coordinates straight from width and height. updateGeometry finds the points
 * where 45-degree radii meet the ellipse. buildGeometry and the four diagonal sites read those
 * points, so updateGeometry must be called after a resize and before them.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

public class CrossShape extends Shape {

    private double leftX;
    private double rightX;
    private double topY;
    private double bottomY;

    @Override
    public void updateGeometry() {
        // dltX and dltY run from the centre to the ellipse at 45 degrees. For width 200, dltX =
        // 100 * 0.7071 ≈ 70.71, so leftX ≈ 29.29 and rightX ≈ 170.71.
        double dltX = width / 2.0 * Math.cos(Math.toRadians(45.0));
        double dltY = height / 2.0 * Math.sin(Math.toRadians(45.0));
        leftX = width / 2.0 + 0 - dltX;
        rightX = dltX + width / 2.0 - 0;

        topY = height / 2.0 + 0 - dltY;
        bottomY = height / 2.0 + dltY - 0;
    }

    @Override
    public IntRect buildGeometry() {
        // The rectangle spans the four 45-degree points, which is the rectangle inscribed in the
        // ellipse. The casts truncate, so 29.29 becomes 29 and 170.71 becomes 170.
        return new IntRect((int) leftX, (int) topY, (int) rightX, (int) bottomY);
    }

    @Override
    public List getCommands() {
        List res = new ArrayList();

        // The first path is fill-only. From the left middle point, four ArcToCommands take both
        // half-sizes as radii, with start angles of 180, 270, 0 and 90 degrees and a 90-degree
        // swing each, so together they go once around the ellipse.
        GeometryPath p = new GeometryPath();
        p.setStroke(false);
        p.setExtrusionOk(false);
        p.addCommand(new MoveTo(0, height / 2));
        p.addCommand(new ArcToCommand(width / 2, height / 2, 180.0 * Units.ANGLE_UNITS_PER_DEGREE, 90.0 * Units.ANGLE_UNITS_PER_DEGREE));
        p.addCommand(new ArcToCommand(width / 2, height / 2, 270.0 * Units.ANGLE_UNITS_PER_DEGREE, 90.0 * Units.ANGLE_UNITS_PER_DEGREE));
        p.addCommand(new ArcToCommand(width / 2, height / 2, 0.0 * Units.ANGLE_UNITS_PER_DEGREE, 90.0 * Units.ANGLE_UNITS_PER_DEGREE));
        p.addCommand(new ArcToCommand(width / 2, height / 2, 90.0 * Units.ANGLE_UNITS_PER_DEGREE, 90.0 * Units.ANGLE_UNITS_PER_DEGREE));
        p.addCommand(new ClosePath());

        res.add(p);

        // The cross lines are in a stroked path with no fill.
        p = new GeometryPath();
        p.setStroke(true);
        p.setFill(FillMode.None);
        // Each diameter starts with its own MoveTo, so the two lines stay separate subpaths and
        // are not joined into one polyline.
        p.addCommand(new MoveTo(width / 2, 0));
        p.addCommand(new LineTo(width / 2, height));
        p.addCommand(new MoveTo(0, height / 2));
        p.addCommand(new LineTo(width, height / 2));
        res.add(p);


        // This path repeats the ellipse of the first path with fill None and stroke at the
        // GeometryPath default. It comes after the cross-lines path in the list.
        p = new GeometryPath();
        p.setFill(FillMode.None);

        p.addCommand(new MoveTo(0, height / 2));
        p.addCommand(new ArcToCommand(width / 2, height / 2, 180.0 * Units.ANGLE_UNITS_PER_DEGREE, 90.0 * Units.ANGLE_UNITS_PER_DEGREE));
        p.addCommand(new ArcToCommand(width / 2, height / 2, 270.0 * Units.ANGLE_UNITS_PER_DEGREE, 90.0 * Units.ANGLE_UNITS_PER_DEGREE));
        p.addCommand(new ArcToCommand(width / 2, height / 2, 0.0 * Units.ANGLE_UNITS_PER_DEGREE, 90.0 * Units.ANGLE_UNITS_PER_DEGREE));
        p.addCommand(new ArcToCommand(width / 2, height / 2, 90.0 * Units.ANGLE_UNITS_PER_DEGREE, 90.0 * Units.ANGLE_UNITS_PER_DEGREE));
        p.addCommand(new ClosePath());
        res.add(p);

        return res;
    }

    public List getAdjustments() {
        return new ArrayList();
    }

    /**
     * Sites go Up, Left-up, Left, Left-bottom, Bottom, Right-bottom, Right, Right-up. The diagonal
     * sites use the vertical angle of their half: 270 for the upper ones and 90 for the lower
     * ones.
     */
    public List getConnectionSites() {
        List res = new ArrayList();
        ConnectionSite cs;

        // Up
        cs = new ConnectionSite(270.0 * Units.ANGLE_UNITS_PER_DEGREE, width / 2, 0);
        res.add(cs);

        // Left-up
        cs = new ConnectionSite(270.0 * Units.ANGLE_UNITS_PER_DEGREE, leftX, topY);
        res.add(cs);

        // Left
        cs = new ConnectionSite(180.0 * Units.ANGLE_UNITS_PER_DEGREE, 0, height / 2);
        res.add(cs);

        // Left-bottom
        cs = new ConnectionSite(90.0 * Units.ANGLE_UNITS_PER_DEGREE, leftX, bottomY);
        res.add(cs);

        // Bottom
        cs = new ConnectionSite(90.0 * Units.ANGLE_UNITS_PER_DEGREE, width / 2, height);
        res.add(cs);

        // Right-bottom
        cs = new ConnectionSite(90.0 * Units.ANGLE_UNITS_PER_DEGREE, rightX, bottomY);
        res.add(cs);

        // Right
        cs = new ConnectionSite(0, width, height / 2);
        res.add(cs);

        // Right-up
        cs = new ConnectionSite(270.0 * Units.ANGLE_UNITS_PER_DEGREE, rightX, topY);
        res.add(cs);
        return res;
    }
}
