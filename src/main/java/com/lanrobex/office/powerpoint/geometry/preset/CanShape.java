/*
 * Describes a preset drawing as three paths in a 21600-by-21600 path space, plus four connection
 * sites and no adjustments. updateGeometry scales fixed fractions of that space to the current
 * width and height and stores them in five private fields. buildGeometry and getConnectionSites
 * read those fields, so updateGeometry has to run after every size change and before either of
 * them; otherwise they see stale values, or 0.0 before its first call. getCommands does not read
 * the fields, because each path sets its own width and height of 21600 and gives its coordinates
 * in that space.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.CubicBezierTo;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

public class CanShape extends Shape {

    /**
     * Shape-space coordinates set only by updateGeometry; each is a fixed numerator over 21600
     * times width or height.
     */
    private double topY;
    private double bottomY;
    private double leftX;
    private double innerX;
    private double rightX;

    public CanShape() {
    }

    @Override
    public void updateGeometry() {
        // Worked example: a height of 43200 gives topY = 43200 * 3675 / 21600 = 7350 and bottomY =
        // 41564.
        topY = height * 3675.0 / 21600;
        bottomY = height * 20782.0 / 21600;
        // leftX is used only by the Bottom connection site, innerX only by the Up site, and rightX
        // only by buildGeometry.
        leftX = width * 9298.0 / 21600;
        innerX = width * 12286.0 / 21600;
        rightX = width * 18595.0 / 21600;
    }

    @Override
    public IntRect buildGeometry() {
        // The int casts truncate toward zero. For a 100-by-100 shape, rightX 86.09 becomes 86,
        // topY 17.01 becomes 17 and bottomY 96.21 becomes 96; the left side is fixed at 0.
        return new IntRect(0, (int) topY, (int) rightX, (int) bottomY);
    }

    @Override
    public List getCommands() {
        List res = new ArrayList();
        // The first path is fill-only: stroke is off and fill keeps the GeometryPath default. It
        // holds three closed subpaths, each started by its own MoveTo after the previous
        // ClosePath.
        GeometryPath path2 = new GeometryPath();
        path2.setStroke(false);
        path2.setWidth(21600.0);
        path2.setHeight(21600.0);
        path2.setExtrusionOk(false);
        path2.addCommand(new MoveTo(0.0, 20782.0));
        path2.addCommand(new CubicBezierTo(9298.0, 23542.0, 9298.0, 18022.0, 18595.0, 18022.0));
        path2.addCommand(new LineTo(18595.0, 3675.0));
        path2.addCommand(new LineTo(0.0, 3675.0));
        path2.addCommand(new ClosePath());
        path2.addCommand(new MoveTo(1532.0, 3675.0));
        path2.addCommand(new LineTo(1532.0, 1815.0));
        path2.addCommand(new LineTo(20000.0, 1815.0));
        path2.addCommand(new LineTo(20000.0, 16252.0));
        path2.addCommand(new CubicBezierTo(19298.0, 16252.0, 18595.0, 16352.0, 18595.0, 16352.0));
        path2.addCommand(new LineTo(18595.0, 3675.0));
        path2.addCommand(new ClosePath());
        path2.addCommand(new MoveTo(2972.0, 1815.0));
        path2.addCommand(new LineTo(2972.0, 0.0));
        path2.addCommand(new LineTo(21600.0, 0.0));
        path2.addCommand(new LineTo(21600.0, 14392.0));
        path2.addCommand(new CubicBezierTo(20800.0, 14392.0, 20000.0, 14467.0, 20000.0, 14467.0));
        path2.addCommand(new LineTo(20000.0, 1815.0));
        path2.addCommand(new ClosePath());

        res.add(path2);

        // The second path sets stroke off and fill None. It repeats the three outlines of the
        // first path with the front one traced in the opposite direction, and its last two
        // subpaths end without ClosePath.
        path2 = new GeometryPath();
        path2.setStroke(false);
        path2.setFill(FillMode.None);
        path2.setWidth(21600.0);
        path2.setHeight(21600.0);
        path2.addCommand(new MoveTo(0.0, 3675.0));
        path2.addCommand(new LineTo(18595.0, 3675.0));
        path2.addCommand(new LineTo(18595.0, 18022.0));
        path2.addCommand(new CubicBezierTo(9298.0, 18022.0, 9298.0, 23542.0, 0.0, 20782.0));
        path2.addCommand(new ClosePath());
        path2.addCommand(new MoveTo(1532.0, 3675.0));
        path2.addCommand(new LineTo(1532.0, 1815.0));
        path2.addCommand(new LineTo(20000.0, 1815.0));
        path2.addCommand(new LineTo(20000.0, 16252.0));
        path2.addCommand(new CubicBezierTo(19298.0, 16252.0, 18595.0, 16352.0, 18595.0, 16352.0));
        path2.addCommand(new MoveTo(2972.0, 1815.0));
        path2.addCommand(new LineTo(2972.0, 0.0));
        path2.addCommand(new LineTo(21600.0, 0.0));
        path2.addCommand(new LineTo(21600.0, 14392.0));
        path2.addCommand(new CubicBezierTo(20800.0, 14392.0, 20000.0, 14467.0, 20000.0, 14467.0));

        res.add(path2);

        // The third path has fill None and the default stroke. It traces one closed contour around
        // the outer edge of all three subpaths of the first path, stepping from curve to line at
        // each join.
        path2 = new GeometryPath();
        path2.setFill(FillMode.None);
        path2.setWidth(21600.0);
        path2.setHeight(21600.0);
        path2.setExtrusionOk(false);
        path2.addCommand(new MoveTo(0.0, 20782.0));
        path2.addCommand(new CubicBezierTo(9298.0, 23542.0, 9298.0, 18022.0, 18595.0, 18022.0));
        path2.addCommand(new LineTo(18595.0, 16352.0));
        path2.addCommand(new CubicBezierTo(18595.0, 16352.0, 19298.0, 16252.0, 20000.0, 16252.0));
        path2.addCommand(new LineTo(20000.0, 14467.0));
        path2.addCommand(new CubicBezierTo(20000.0, 14467.0, 20800.0, 14392.0, 21600.0, 14392.0));
        path2.addCommand(new LineTo(21600.0, 0.0));
        path2.addCommand(new LineTo(2972.0, 0.0));
        path2.addCommand(new LineTo(2972.0, 1815.0));
        path2.addCommand(new LineTo(1532.0, 1815.0));
        path2.addCommand(new LineTo(1532.0, 3675.0));
        path2.addCommand(new LineTo(0.0, 3675.0));
        path2.addCommand(new ClosePath());

        res.add(path2);
        return res;
    }

    /**
     * There are no adjustment values; each call returns a new empty list.
     */
    public List getAdjustments() {
        return new ArrayList();
    }

    public List getConnectionSites() {
        // Sites come in the order Up, Left, Bottom, Right. Angles are degrees times
        // Units.ANGLE_UNITS_PER_DEGREE. Up and Bottom depend on updateGeometry, while Left and
        // Right use width and height directly.
        List res = new ArrayList();
        ConnectionSite cs;

        // Up
        cs = new ConnectionSite(270.0 * Units.ANGLE_UNITS_PER_DEGREE, innerX, 0);
        res.add(cs);

        // Left
        cs = new ConnectionSite(180.0 * Units.ANGLE_UNITS_PER_DEGREE, 0, height / 2);
        res.add(cs);

        // Bottom
        cs = new ConnectionSite(90.0 * Units.ANGLE_UNITS_PER_DEGREE, leftX, bottomY);
        res.add(cs);

        // Right
        cs = new ConnectionSite(0, width, height / 2);
        res.add(cs);

        return res;
    }
}
