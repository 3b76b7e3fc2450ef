/*
 * Describes an outline in a 6-by-6 path space made of two straight lines and two arcs with radii 1
 * and 3, plus four connection sites and no adjustments. updateGeometry sets rightX, which
 * buildGeometry and the Right site read, so it must be called after a resize and before them.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

public class ParallelogramShape extends Shape {

    private double rightX;

    public ParallelogramShape() {
    }

    @Override
    public void updateGeometry() {
        // Width 120 gives rightX = 100, five sixths across.
        rightX = width * 5.0 / 6;
    }

    @Override
    public IntRect buildGeometry() {
        // The rectangle runs from width/6 to 5/6 of the width over the full height. Width 120 and
        // height 60 give 20, 0, 100, 60.
        return new IntRect((int) (width / 6), 0, (int) rightX, (int) height);
    }


    @Override
    public List getCommands() {
        List res = new ArrayList();
        GeometryPath path2 = new GeometryPath();
        path2.setWidth(6.0);
        path2.setHeight(6.0);
        path2.addCommand(new MoveTo(1.0, 0.0));
        path2.addCommand(new LineTo(6.0, 0.0));

        // From (6,0) this arc starts at 270 degrees and swings -180. The arc after the bottom line
        // swings +180 from 90 degrees, so the two arcs turn in opposite directions.
        path2.addCommand(new ArcToCommand(1.0, 3.0, 270.0 * Units.ANGLE_UNITS_PER_DEGREE, -180.0 * Units.ANGLE_UNITS_PER_DEGREE));
        path2.addCommand(new LineTo(1.0, 6.0));
        path2.addCommand(new ArcToCommand(1.0, 3.0, 90.0 * Units.ANGLE_UNITS_PER_DEGREE, 180.0 * Units.ANGLE_UNITS_PER_DEGREE));
        path2.addCommand(new ClosePath());

        res.add(path2);
        return res;
    }

    public List getAdjustments() {
        return new ArrayList();
    }

    /**
     * Up, Left and Bottom sit at the middles of the box edges. Right sits at rightX, five sixths
     * across, not at the right edge.
     */
    public List getConnectionSites() {
        List res = new ArrayList();
        ConnectionSite cs;

        // Up
        cs = new ConnectionSite(270.0 * Units.ANGLE_UNITS_PER_DEGREE, width / 2, 0);
        res.add(cs);

        // Left
        cs = new ConnectionSite(180.0 * Units.ANGLE_UNITS_PER_DEGREE, 0, height / 2);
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
