/*
 * Draws a trapezoid in a 5-by-5 path space that is full width at the top and narrows to between
 * 1/5 and 4/5 of the width at the bottom, plus four connection sites. updateGeometry sets
 * topRightX and rightX for buildGeometry and the Right site, so it must run first after a resize.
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

public class TrapezoidShape extends Shape {

    private double topRightX;
    private double rightX;

    public TrapezoidShape() {
    }

    @Override
    public void updateGeometry() {
        // topRightX is 4/5 of the width, where the bottom-right corner sits. rightX is 9/10, where
        // the right side crosses half height. Width 100 gives 80 and 90.
        topRightX = width * 4.0 / 5;
        rightX = width * 9.0 / 10;
    }

    @Override
    public IntRect buildGeometry() {
        // The rectangle runs from width/5 to topRightX over the full height, matching the bottom
        // edge. Width 100 and height 40 give 20, 0, 80, 40.
        return new IntRect((int) (width / 5), 0, (int) topRightX, (int) height);
    }


    @Override
    public List getCommands() {
        List res = new ArrayList();
        GeometryPath path2 = new GeometryPath();
        path2.setWidth(5.0);
        path2.setHeight(5.0);
        path2.addCommand(new MoveTo(0.0, 0.0));
        path2.addCommand(new LineTo(5.0, 0.0));
        path2.addCommand(new LineTo(4.0, 5.0));
        path2.addCommand(new LineTo(1.0, 5.0));
        path2.addCommand(new ClosePath());

        res.add(path2);
        return res;
    }

    public List getAdjustments() {
        return new ArrayList();
    }

    /**
     * Left and Right sit where the slanted sides cross half height, at width/10 and at rightX
     * (9/10), not on the box sides.
     */
    public List getConnectionSites() {
        List res = new ArrayList();
        ConnectionSite cs;

        // Up
        cs = new ConnectionSite(270.0 * Units.ANGLE_UNITS_PER_DEGREE, width / 2, 0);
        res.add(cs);

        // Left
        cs = new ConnectionSite(180.0 * Units.ANGLE_UNITS_PER_DEGREE, width / 10, height / 2);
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
