/*
 * Draws two cubic Bézier curves that span the full width, one near the top and one near the
 * bottom. They are shaped by an adjust value clamped to 0..20000 as a share of height.
 * updateGeometry computes the end heights y1 and y2, the inner-point heights y3 and y4, and the
 * inner x positions y5 and y6 at one third and two thirds of width. getCommands reads these six
 * fields, so its output reflects only the latest updateGeometry call.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CubicBezierTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DividedRectangleShape extends Shape {
    public static final String ADJ_KEY = "adj";
    public static final double DEFAULT_ADJ = 18750;

    private double adjust = DEFAULT_ADJ;

    public DividedRectangleShape() {
        super();
    }

    public DividedRectangleShape(double adjust) {
        this();
        this.adjust = adjust;
    }

    /**
     * Without an "adj" entry, DEFAULT_ADJ (18750) remains. A non-Double entry fails the cast with
     * a ClassCastException.
     */
    public DividedRectangleShape(Map adjusts) {
        this();
        Double value = (Double) adjusts.get(ADJ_KEY);
        if (value != null) {
            adjust = value;
        }
    }

    @Override
    public void updateGeometry() {
        final double width = this.width;
        final double height = this.height;
        // clamp the adjust value to [0, 20000]
        double W_1 = 20000;
        if (adjust < 0) {
            W_1 = 0;
        } else if (!(adjust > 20000)) {
            W_1 = adjust;
        }
        final double H_2 = W_1 * height / 100000;
        // H_2F is minus one third of H_2. The top curve's inner points therefore lie above the box
        // at a negative y, and through H_3 the bottom curve's inner points lie below it at height
        // + H_2 / 3.
        final double H_2F = 0 - 1 * H_2 / 3;
        final double H_3 = height + 0 - H_2F;

        // For example, adjust 18750 with height 160 gives H_2 30, y1 30, y2 130, y3 -10 and y4
        // 170. Width 90 gives y5 30 and y6 60.
        y1 = 0 + H_2 - 0;
        y2 = height + 0 - H_2;
        y3 = 0 + H_2F - 0;
        y4 = 0 + H_3 - 0;
        // Despite their names, y5 and y6 are x coordinates, and they depend only on width.
        y5 = width / 3 + 0 - 0;
        y6 = width + 0 - width / 3;
    }

    @Override
    public IntRect buildGeometry() {
        return null;
    }

    @Override
    public List<GeometryPath> getCommands() {
        List<GeometryPath> paths = new ArrayList<GeometryPath>();

        GeometryPath path = new GeometryPath();
        path.addCommand(new MoveTo(0, y1));
        // The pairs (y5, y3) and (y6, y3) share one height, and the curve starts and ends at y1 on
        // both edges, so it is symmetric about the vertical centre line.
        path.addCommand(new CubicBezierTo(y5, y3, y6, y3, width, y1));
        paths.add(path);

        path = new GeometryPath();
        path.addCommand(new MoveTo(0, y2));
        path.addCommand(new CubicBezierTo(y5, y4, y6, y4, width, y2));
        paths.add(path);

        return paths;
    }

    private double y1;
    private double y2;
    private double y3;
    private double y4;
    private double y5;
    private double y6;

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

        // The handle reports the unclamped adjust with bounds 0..20000.
        AdjustHandle handle = new AdjustHandle(0, 0);
        handle.setAdjustY(adjust);
        handle.setMinY(0);
        handle.setMaxY(20000);
        handles.add(handle);

        return handles;
    }

    /**
     * A new empty list is produced on each call.
     */
    public List<Object> getConnectionSites() {
        return new ArrayList<Object>();
    }

}
