/*
 * Computes two horizontal segments, one on the top edge and one on the bottom edge, from an adjust
 * value clamped to 30000..70000 as a share of width. updateGeometry places splitX at that share
 * and takes a span of twice the distance from splitX to the nearer side edge. It then sets x1..x4
 * so that one segment starts at a side edge and runs span long, and the other ends at the opposite
 * side edge. getCommands and getAdjustHandles read these fields, so updateGeometry must run first.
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

public class StripeShape extends Shape {
    public static final String ADJ_KEY = "adj";
    public static final double DEFAULT_ADJ = 50000;

    private double adjust = DEFAULT_ADJ;
    private double splitX;

    public StripeShape() {
        super();
    }

    public StripeShape(double adjust) {
        this();
        this.adjust = adjust;
    }

    /**
     * A missing key keeps DEFAULT_ADJ (50000). A non-Double entry fails the cast with a
     * ClassCastException.
     */
    public StripeShape(Map adjusts) {
        this();
        Double value = (Double) adjusts.get(ADJ_KEY);
        if (value != null) {
            adjust = value;
        }
    }

    @Override
    public void updateGeometry() {
        final double width = this.width;
        // clamp the adjust value to [30000, 70000]
        splitX = (!(adjust < 30000) ? adjust > 70000 ? 70000 : adjust : 30000) * width / 100000;
        // The sign of W_14 tells which half holds splitX. A positive value means right of centre,
        // and zero or less means at or left of centre.
        final double W_14 = splitX + 0 - width / 2;
        final double L_1 = splitX + 0 - 0;
        final double W_0 = width + 0 - splitX;
        final double L_2 = L_1 * 2 / 1;
        double span = W_0 * 2 / 1;
        // The span is measured toward the nearer edge. Right of centre it is twice the width minus
        // splitX, otherwise twice splitX.
        if (!(W_14 > 0)) {
            span = L_2;
        }
        final double R_1 = 0 + span - 0;
        final double R_2 = width + 0 - span;

        // For example, width 100 and adjust 70000 give splitX 70, W_14 20 and span 60. The top
        // segment then runs 0..60 and the bottom one 40..100. Adjust 50000 gives W_14 0 and span
        // 100, so both segments cover the full width.
        x1 = W_14 > 0 ? 0 : R_2;
        x2 = W_14 > 0 ? R_1 : width;
        x3 = !(W_14 > 0) ? 0 : R_2;
        x4 = W_14 > 0 ? width : R_1;
    }

    @Override
    public IntRect buildGeometry() {
        return null;
    }

    @Override
    public List<GeometryPath> getCommands() {
        List<GeometryPath> paths = new ArrayList<GeometryPath>();

        GeometryPath path = new GeometryPath();
        path.addCommand(new MoveTo(x1, 0));
        path.addCommand(new LineTo(x2, 0));
        paths.add(path);

        path = new GeometryPath();
        path.addCommand(new MoveTo(x3, height));
        path.addCommand(new LineTo(x4, height));
        paths.add(path);

        return paths;
    }

    private double x1;
    private double x2;
    private double x3;
    private double x4;

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

        // The handle sits at (splitX, splitX) and reports the raw adjust on its x axis, with the
        // 30000..70000 bounds.
        AdjustHandle handle = new AdjustHandle(splitX, splitX);
        handle.setAdjustX(adjust);
        handle.setMinX(30000);
        handle.setMaxX(70000);
        handles.add(handle);

        return handles;
    }

    /**
     * A fresh empty list is returned on each call.
     */
    public List<Object> getConnectionSites() {
        return new ArrayList<Object>();
    }

}
