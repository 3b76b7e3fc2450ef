/*
 * Draws a pentagon in a 10-by-10 path space: a rectangle down to 8/10 of the height whose sides
 * then meet at a point at the bottom middle. updateGeometry sets bottomY, which buildGeometry
 * reads, so it must run after a resize. The connection sites use width and height directly.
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

public class FlowChartOffpageShape extends Shape {

    private double bottomY;

    public FlowChartOffpageShape() {
    }

    @Override
    public void updateGeometry() {
        // 4/5 matches y = 8 in the 10-unit path space, where the straight sides stop. Height 50
        // gives 40.
        bottomY = height * 4.0 / 5;
    }

    @Override
    public IntRect buildGeometry() {
        return new IntRect(0, 0, (int) width, (int) bottomY);
    }

    @Override
    public List getCommands() {
        List res = new ArrayList();
        // The single path leaves stroke and fill at the GeometryPath defaults, unlike the
        // multi-path shapes that set them for each path.
        GeometryPath p = new GeometryPath();
        p.setWidth(10.0);
        p.setHeight(10.0);
        p.addCommand(new MoveTo(0.0, 0.0));
        p.addCommand(new LineTo(10.0, 0.0));
        p.addCommand(new LineTo(10.0, 8.0));
        p.addCommand(new LineTo(5.0, 10.0));
        p.addCommand(new LineTo(0.0, 8.0));
        p.addCommand(new ClosePath());

        res.add(p);
        return res;
    }

    public List getAdjustments() {
        return new ArrayList();
    }

    /**
     * The sites sit at the middles of the box edges. The Bottom site at (width/2, height) is the
     * pentagon's lower point.
     */
    public List getConnectionSites() {
        List res = new ArrayList();
        ConnectionSite cs;

        // Up
        cs = new ConnectionSite(270.0 * Units.ANGLE_UNITS_PER_DEGREE, width / 2, 0.0);
        res.add(cs);

        // Left
        cs = new ConnectionSite(180.0 * Units.ANGLE_UNITS_PER_DEGREE, 0.0, height / 2);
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
