/*
 * Draws two open polylines, a cap along the top edge and its mirror image along the bottom edge.
 * They are shaped by one adjust value clamped to 14286..50000 as a share of height. updateGeometry
 * fixes the horizontal break points at one third and two thirds of width, and sets topY and
 * bottomY at that share of height from the top and bottom edges. getCommands joins each side point
 * to the two break points on its edge. The coordinates are only current after updateGeometry has
 * run.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChevronShape extends Shape {
    public static final String ADJ_KEY = "adj";
    public static final double DEFAULT_ADJ = 25000;

    private double adjust = DEFAULT_ADJ;
    private double notchX;
    private double topY;
    private double leftX;
    private double rightX;
    private double bottomY;

    public ChevronShape() {
        super();
    }

    public ChevronShape(double adjust) {
        this();
        this.adjust = adjust;
    }

    /**
     * A missing key keeps DEFAULT_ADJ (25000). A non-Double value throws a ClassCastException at
     * the cast.
     */
    public ChevronShape(Map adjusts) {
        this();
        Double value = (Double) adjusts.get(ADJ_KEY);
        if (value != null) {
            adjust = value;
        }
    }

    @Override
    public void updateGeometry() {
        // clamp the adjust value to [14286, 50000]
        final double W_adj = !(adjust < 14286) ? adjust > 50000 ? 50000 : adjust : 14286;

        // The break points depend only on width, never on adjust. Only the heights of the side
        // points move with the handle.
        final double L_1 = width * 1 / 3;

        // For example, the default 25000 with height 120 gives notchX 30, topY 30 and bottomY 90.
        // With width 90, leftX is 30 and rightX is 60.
        notchX = W_adj * height / 100000;
        leftX = 0 + L_1 - 0;
        rightX = width + 0 - L_1;
        topY = notchX + 0 - 0;
        bottomY = height + 0 - notchX;
    }

    @Override
    public IntRect buildGeometry() {
        return null;
    }

    @Override
    public List<GeometryPath> getCommands() {
        List<GeometryPath> paths = new ArrayList<GeometryPath>();

        GeometryPath path = new GeometryPath();
        // With the example numbers, this path runs through (0,30), (30,0), (60,0) and (90,30).
        path.addCommand(new MoveTo(0, topY));
        path.addCommand(new LineTo(leftX, 0));
        path.addCommand(new LineTo(rightX, 0));
        path.addCommand(new LineTo(width, topY));
        paths.add(path);

        // This path mirrors the top one about the horizontal midline. With the example numbers it
        // runs through (0,90), (30,120), (60,120) and (90,90).
        path = new GeometryPath();
        path.addCommand(new MoveTo(0, bottomY));
        path.addCommand(new LineTo(leftX, height));
        path.addCommand(new LineTo(rightX, height));
        path.addCommand(new LineTo(width, bottomY));
        paths.add(path);

        return paths;
    }


    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

        // The handle reports the unclamped adjust, with the same 14286..50000 bounds that
        // updateGeometry applies.
        AdjustHandle handle = new AdjustHandle(0, 0);
        handle.setAdjustY(adjust);
        handle.setMinY(14286);
        handle.setMaxY(50000);
        handles.add(handle);

        return handles;
    }

    /**
     * A fresh empty list is built on each call.
     */
    public List<Object> getConnectionSites() {
        return new ArrayList<Object>();
    }

}
