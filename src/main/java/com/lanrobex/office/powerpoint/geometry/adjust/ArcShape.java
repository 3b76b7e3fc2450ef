/*
 * Draws an elliptical arc whose sweep comes from one angle adjust, measured in units of 1/60000
 * degree because the code divides by 60000 before Math.toRadians. updateGeometry clamps the angle
 * and derives startAngle and endAngle through a chain of quadrant tests. It then computes two
 * points on the ellipse centred in the box with half-width and half-height radii: the path start
 * at startAngle, and the handle position at the raw adjust angle. getCommands and getAdjustHandles
 * only read these fields, so their results reflect the latest updateGeometry call.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AngleHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArcShape extends Shape {
    public static final String ADJ_KEY = "adj";
    public static final double DEFAULT_ADJ = 0;

    private double adjust = DEFAULT_ADJ;
    private double textX;
    private double textY;
    private double handleX;
    private double handleY;
    private double startAngle;
    private double endAngle;

    public ArcShape() {
        super();
    }

    public ArcShape(double adjust) {
        this();
        this.adjust = adjust;
    }

    /**
     * If the map has no "adj" entry, DEFAULT_ADJ (0) stays in place. A non-Double entry throws a
     * ClassCastException at the cast.
     */
    public ArcShape(Map adjusts) {
        this();
        Double value = (Double) adjusts.get(ADJ_KEY);
        if (value != null) {
            adjust = value;
        }
    }

    @Override
    public void updateGeometry() {
        // clamp the adjust angle to [0, 21599999]
        double W_adj;
        if (adjust < 0) {
            W_adj = 0;
        } else if (adjust > 21599999) {
            W_adj = 21599999;
        } else {
            W_adj = adjust;
        }
        // 10800000 units are 180 degrees here, so W_7 is the half-turn minus the clamped angle.
        // W_7 is negative only for angles above 180 degrees.
        double W_7 = 10800000 - W_adj;
        // This keeps startAngle within 0..21600000. An angle up to 10800000 gives 10800000 minus
        // the angle, and a larger one gives 32400000 minus it. For example, 16200000 (270 degrees)
        // gives 16200000, and 0 gives 10800000.
        startAngle = !(0 - W_7 > 0) ? W_7 : 32400000 - W_adj;
        double W_9 = 0 + W_adj - startAngle;
        // W_10 is W_9 shifted back by one full turn of 21600000 units.
        double W_10 = 0 + W_9 - 21600000;
        double W_11;
        // The choice depends on the band of the clamped angle. Below 5400000 it takes W_9, from
        // 5400000 up to just under 10800000 it takes W_10, from 10800000 up to just under 16200000
        // it takes W_9, and from 16200000 upward it takes W_10. For example, 8100000 gives
        // startAngle 2700000, W_9 5400000 and W_11 -16200000.
        if (!(5400000 - W_adj > 0)) {
            if (W_7 > 0) {
                W_11 = W_10;
            } else if (16200000 - W_adj > 0) {
                W_11 = W_9;
            } else {
                W_11 = W_10;
            }
        } else {
            W_11 = W_9;
        }
        // startAngle cannot be negative here. It is 0 only when the clamped angle is exactly
        // 10800000, which is the one case that takes -10800000.
        endAngle = !(startAngle > 0) ? -10800000 : W_11;

        // point on the ellipse at the (unclamped) adjust angle
        double textSin = width / 2 * Math.sin(Math.toRadians(adjust / 60000.0));
        double textCos = height / 2 * Math.cos(Math.toRadians(adjust / 60000.0));
        double T_2 = width / 2 * Math.cos(Math.atan2(textSin, textCos));
        double T_3 = Math.sin(Math.atan2(textSin, textCos)) * (height / 2);
        textX = width / 2 + T_2 - 0;
        textY = T_3 + height / 2 - 0;

        // point on the ellipse at the start angle
        double startSin = width / 2 * Math.sin(Math.toRadians(startAngle / 60000.0));
        double startCos = height / 2 * Math.cos(Math.toRadians(startAngle / 60000.0));
        double T_14 = width / 2 * Math.cos(Math.atan2(startSin, startCos));
        double T_15 = Math.sin(Math.atan2(startSin, startCos)) * (height / 2);
        handleX = width / 2 + T_14 - 0;
        handleY = T_15 + height / 2 - 0;
    }

    @Override
    public IntRect buildGeometry() {
        return null;
    }

    @Override
    public List<GeometryPath> getCommands() {
        List<GeometryPath> paths = new ArrayList<GeometryPath>();

        GeometryPath path = new GeometryPath();
        // The path begins at the start point computed above. The ArcToCommand is then given the
        // half-width and half-height together with the derived startAngle and endAngle.
        path.addCommand(new MoveTo(handleX, handleY));
        path.addCommand(new ArcToCommand(width / 2, height / 2, startAngle,
                endAngle));
        paths.add(path);

        return paths;
    }

    public List<AngleHandle> getAdjustHandles() {
        List<AngleHandle> handles = new ArrayList<AngleHandle>();

        // the handle is configured and returned
        AngleHandle handle = new AngleHandle(textX, textY);
        handle.setAngleValue(adjust);
        handle.setAngleMin(0);
        handle.setAngleMax(21599999);
        handles.add(handle);

        return handles;
    }

    /**
     * A new empty list is returned on each call.
     */
    public List<Object> getConnectionSites() {
        return new ArrayList<Object>();
    }

}
