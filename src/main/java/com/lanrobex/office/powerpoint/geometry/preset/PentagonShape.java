/*
 * Describes a four-sided outline in a 5-by-5 path space, plus four connection sites. The outline
 * runs from (0,1) up to the top-right corner, down the right edge, along the bottom and back.
 * updateGeometry does nothing, and buildGeometry works straight from width and height. The Up site
 * reads apexY, which nothing in this class assigns, so it stays at 0.0.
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

public class PentagonShape extends Shape {

    private double apexY;

    public PentagonShape() {
    }

    @Override
    public void updateGeometry() {
    }

    @Override
    public IntRect buildGeometry() {
        // The rectangle runs from height/5 down to the bottom over the full width, since y = 1 in
        // path space is a fifth of 5. Width 100 and height 50 give 0, 10, 100, 50.
        return new IntRect(0, (int) (height / 5), (int) width, (int) height);
    }


    @Override
    public List getCommands() {
        List res = new ArrayList();
        // The single path keeps the stroke and fill defaults. Its top edge slopes from 1/5 of the
        // height at the left up to the top at the right.
        GeometryPath path2 = new GeometryPath();
        path2.setWidth(5.0);
        path2.setHeight(5.0);
        path2.addCommand(new MoveTo(0.0, 1.0));
        path2.addCommand(new LineTo(5.0, 0.0));
        path2.addCommand(new LineTo(5.0, 5.0));
        path2.addCommand(new LineTo(0.0, 5.0));
        path2.addCommand(new ClosePath());

        res.add(path2);
        return res;
    }

    public List getAdjustments() {
        return new ArrayList();
    }

    /**
     * Up is at (width/2, apexY). Left and Right are at half height on the box sides, and Bottom is
     * at the bottom middle.
     */
    public List getConnectionSites() {
        List res = new ArrayList();
        ConnectionSite cs;

        // Up
        cs = new ConnectionSite(270.0 * Units.ANGLE_UNITS_PER_DEGREE, width / 2, apexY);
        res.add(cs);

        // Left
        cs = new ConnectionSite(180.0 * Units.ANGLE_UNITS_PER_DEGREE, 0, height / 2);
        res.add(cs);

        // Bottom
        cs = new ConnectionSite(90.0 * Units.ANGLE_UNITS_PER_DEGREE, width / 2, height);
        res.add(cs);

        // Right
        cs = new ConnectionSite(0, width, height / 2);
        res.add(cs);

        return res;
    }
}
