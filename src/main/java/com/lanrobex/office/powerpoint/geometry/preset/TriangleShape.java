/*
 * Draws a single triangle in a 2-by-2 path space, from the top corners down to a point at the
 * bottom middle, plus four connection sites and no adjustments. updateGeometry sets rightX, which
 * buildGeometry and the Right site read, so call it after every resize and before them.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

public class TriangleShape extends Shape {

    private double rightX;

    public TriangleShape() {
    }

    @Override
    public void updateGeometry() {
        // Width 80 gives rightX = 60, the x of the right edge at half height.
        rightX = width * 3.0 / 4;
    }

    @Override
    public IntRect buildGeometry() {
        // The rectangle lies between the slanted edges at half height, from the top down to
        // height/2. Width 80 and height 40 give 20, 0, 60, 20.
        return new IntRect((int) (width / 4), 0, (int) rightX, (int) (height / 2));
    }

    @Override
    public List getCommands() {
        List res = new ArrayList();
        // The single path keeps the stroke and fill defaults. FlowChartMergeShape uses the same
        // points but splits them into separate fill and outline paths.
        GeometryPath path2 = new GeometryPath();
        path2.setWidth(2.0);
        path2.setHeight(2.0);
        path2.addCommand(new MoveTo(0.0, 0.0));
        path2.addCommand(new LineTo(2.0, 0.0));
        path2.addCommand(new LineTo(1.0, 2.0));
        path2.addCommand(new ClosePath());

        res.add(path2);
        return res;
    }

    public List getAdjustments() {
        return new ArrayList();
    }

    /**
     * Left and Right lie on the slanted sides at half height, at width/4 and rightX. Up is the top
     * middle and Bottom is the triangle's lower point.
     */
    public List getConnectionSites() {
        List res = new ArrayList();
        ConnectionSite cs;

        // Up
        cs = new ConnectionSite(270.0 * Units.ANGLE_UNITS_PER_DEGREE, width / 2, 0);
        res.add(cs);

        // Left
        cs = new ConnectionSite(180.0 * Units.ANGLE_UNITS_PER_DEGREE, width / 4, height / 2);
        res.add(cs);

        // Bottom
        cs = new ConnectionSite(90.0 * Units.ANGLE_UNITS_PER_DEGREE, width / 2, height);
        res.add(cs);

        // Right
        cs = new ConnectionSite(0, rightX, height / 2);
        res.add(cs);

        return res;
    }
}
