/*
 * Builds an elliptical arc shape, filled as the region between the arc and the chord that joins
 * its two ends. Two adjust angles set where the arc starts and ends. The constructors only store
 * the raw values. updateGeometry clamps them, works out the sweep, the end points on the ellipse
 * that fills width by height, and a fixed inner rectangle, and keeps all of these in fields. The
 * other four methods only read those fields, so updateGeometry must run first and again after any
 * change of size or adjust values.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.geometry.AngleHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArcShape extends Shape {
    public static final String ADJ1_KEY = "adj1";
    public static final String ADJ2_KEY = "adj2";

    /**
     * Defaults in the angle units noted in updateGeometry; they apply when a constructor is given
     * no value for a key.
     */
    public static final double DEFAULT_ADJ1 = 2700000;
    public static final double DEFAULT_ADJ2 = 16200000;

    /**
     * Raw adjust values as supplied. Clamping happens only in updateGeometry, so these may lie
     * outside 0 to 21599999.
     */
    private double adj1Value = DEFAULT_ADJ1;
    private double adj2Value = DEFAULT_ADJ2;

    /**
     * Derived in updateGeometry from the clamped values; sweepAngle always ends up in the range
     * above 0 up to 21600000.
     */
    private double startAngle;
    private double endAngle;
    private double sweepAngle;

    private double startX;
    private double startY;
    private double endX;
    private double endY;
    private double midX;
    private double midY;
    private double midAngle;

    private double boundLeft;
    private double boundRight;
    private double boundTop;
    private double boundBottom;

    public ArcShape() {
    }

    public ArcShape(double adj1Value, double adj2Value) {
        this();
        this.adj1Value = adj1Value;
        this.adj2Value = adj2Value;
    }

    /**
     * An absent key or a null value keeps the default, and a value that is not a Double fails the
     * cast with a ClassCastException.
     */
    public ArcShape(Map adjustValues) {
        this();
        Double adj1Value = (Double) adjustValues.get(ADJ1_KEY);
        if (adj1Value != null) {
            this.adj1Value = adj1Value;
        }

        Double adj2Value = (Double) adjustValues.get(ADJ2_KEY);
        if (adj2Value != null) {
            this.adj2Value = adj2Value;
        }
    }

    @Override
    public void updateGeometry() {
        // angles are given in 1/60000 of a degree
        startAngle = adj1Value < 0 ? 0 : adj1Value > 21599999 ? 21599999 : adj1Value;
        endAngle = adj2Value < 0 ? 0 : adj2Value > 21599999 ? 21599999 : adj2Value;
        // When the end is not past the start, the arc wraps through zero: start 16200000 and end
        // 2700000 give 2700000 + 21600000 - 16200000 = 8100000, and equal angles give a full
        // 21600000 sweep.
        sweepAngle = endAngle + 0 - startAngle > 0 ? endAngle + 0 - startAngle : endAngle + 21600000 - startAngle;

        // atan2 turns the requested angle into the ellipse's parametric angle, so the point lies
        // on the ellipse with radii width/2 and height/2, on the ray at that angle from the
        // centre; for a circle the two angles are equal.
        startX = width / 2 * Math.cos(Math.atan2(width / 2 * Math.sin(Math.toRadians(startAngle / Units.ANGLE_UNITS_PER_DEGREE)), height / 2 * Math.cos(Math.toRadians(startAngle / Units.ANGLE_UNITS_PER_DEGREE)))) + width / 2 - 0;
        startY = height / 2 * Math.sin(Math.atan2(width / 2 * Math.sin(Math.toRadians(startAngle / Units.ANGLE_UNITS_PER_DEGREE)), height / 2 * Math.cos(Math.toRadians(startAngle / Units.ANGLE_UNITS_PER_DEGREE)))) + height / 2 - 0;
        endX = width / 2 * Math.cos(Math.atan2(width / 2 * Math.sin(Math.toRadians(endAngle / Units.ANGLE_UNITS_PER_DEGREE)), height / 2 * Math.cos(Math.toRadians(endAngle / Units.ANGLE_UNITS_PER_DEGREE)))) + width / 2 - 0;
        endY = height / 2 * Math.sin(Math.atan2(width / 2 * Math.sin(Math.toRadians(endAngle / Units.ANGLE_UNITS_PER_DEGREE)), height / 2 * Math.cos(Math.toRadians(endAngle / Units.ANGLE_UNITS_PER_DEGREE)))) + height / 2 - 0;

        // Midpoint of the chord from start to end, not a point on the arc; it becomes the third
        // connection site.
        midX = (startX + endX) / 2;
        midY = (startY + endY) / 2;
        // Half the sweep past the start, shifted back by 10800000 and not wrapped: with the
        // defaults, 13500000/2 + 2700000 - 10800000 = -1350000.
        midAngle = sweepAngle * 1 / 2 + startAngle - 10800000;

        // The bounds ignore both angles and are the rectangle between the ellipse's 45-degree
        // points: for width 200 and height 100, left ≈ 29.29, right ≈ 170.71, top ≈ 14.64 and
        // bottom ≈ 85.36.
        boundLeft = width / 2 + 0 - width / 2 * Math.cos(Math.toRadians(45));
        boundRight = width / 2 * Math.cos(Math.toRadians(45)) + width / 2 - 0;
        boundTop = height / 2 + 0 - height / 2 * Math.sin(Math.toRadians(45));
        boundBottom = height / 2 * Math.sin(Math.toRadians(45)) + height / 2 - 0;
    }

    @Override
    public IntRect buildGeometry() {
        // Casting truncates, so the example bounds become (29, 14, 170, 85).
        return new IntRect((int) boundLeft, (int) boundTop, (int) boundRight, (int) boundBottom);
    }

    @Override
    public List getCommands() {
        List paths = new ArrayList();

        GeometryPath path = new GeometryPath();
        path.addCommand(new MoveTo(startX, startY));
        // Runs from the start point using the ellipse radii, the clamped start angle and the
        // positive sweep; ClosePath then joins the end back to the start with the chord.
        path.addCommand(new ArcToCommand(width / 2, height / 2, startAngle, sweepAngle));
        path.addCommand(new ClosePath());

        paths.add(path);

        return paths;
    }

    /**
     * Both handles are built, configured and returned in the list.
     */
    public List getAdjustHandles() {
        ArrayList adjustHandles = new ArrayList();

        // Handles sit at the computed points but carry the raw, unclamped adjust values, with the
        // same limits that updateGeometry clamps to.
        AngleHandle handle = new AngleHandle(startX, startY);
        handle.setAngleValue(adj1Value);
        handle.setAngleMin(0.0);
        handle.setAngleMax(21599999.0);
        adjustHandles.add(handle);

        handle = new AngleHandle(endX, endY);
        handle.setAngleValue(adj2Value);
        handle.setAngleMin(0.0);
        handle.setAngleMax(21599999.0);
        adjustHandles.add(handle);

        return adjustHandles;
    }

    public List getConnectionSites() {
        List connectionSites = new ArrayList();

        // Order is start, end, then chord midpoint, each with the angle computed for it.
        connectionSites.add(new ConnectionSite(startAngle, startX, startY));
        connectionSites.add(new ConnectionSite(endAngle, endX, endY));
        connectionSites.add(new ConnectionSite(midAngle, midX, midY));

        return connectionSites;
    }
}
