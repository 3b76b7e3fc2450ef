package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcSegment;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shape with 2 adjust handles.
 */
public class DoubleAdjustShapeA extends Shape {
    public static final String ADJ1_KEY = "adj1";
    public static final String ADJ2_KEY = "adj2";
    public static final double ADJ1_DEFAULT = 25000.0;
    public static final double ADJ2_DEFAULT = 16667.0;

    private double pointAx;
    private double pointAy;
    private double pointBx;
    private double pointBy;
    private double maxAdj2;
    private double pointCx;
    private double pointCy;
    private double pointDx;
    private double pointDy;
    private double pointEx;
    private double pointEy;
    private double pointFx;
    private double pointFy;

    // These are the raw adjustment handle values (before processing)
    private double adj1Value = 25000.0;  // ADJ1_DEFAULT
    private double adj2Value = 16667.0;  // ADJ2_DEFAULT

    /**
     * Creates a new shape with default adjustment handle values.
     */
    public DoubleAdjustShapeA() {
        super();
    }

    /**
     * Creates a new shape with the specified adjustment handle values.
     */
    public DoubleAdjustShapeA(double adj1, double adj2) {
        this();
        adj1Value = adj1;
        adj2Value = adj2;
    }

    /**
     * Creates a new shape reading the adjustment values from the given map.
     */
    public DoubleAdjustShapeA(Map valuesMap) {
        this();

        //adj1
        Double value = (Double) valuesMap.get(ADJ1_KEY);
        if (value != null) {
            this.adj1Value = value.doubleValue();
        }

        //adj2
        value = (Double) valuesMap.get(ADJ2_KEY);
        if (value != null) {
            this.adj2Value = value.doubleValue();
        }
    }

    /**
     * Updates the geometry fields from the adjustment values and the current width and height.
     */
    @Override
    public void updateGeometry() {

        //adj1
        double handle1x = adj1Value;
        // adj1 is clamped to 1..75000 before use, so the arrow offset never reaches zero or more
        // than three quarters of the height.
        if (handle1x < 1.0) {
            handle1x = 1.0;
        } else if (handle1x > 75000.0) {
            handle1x = 75000.0;
        }

        // maxAdj2
        maxAdj2 = 70000.0 * width / Math.min(width, height);

        //adj2
        double handle2x = adj2Value;
        // adj2 is clamped to 0..maxAdj2, so maxAdj2 must be computed first.
        if (handle2x < 0.0) {
            handle2x = 0.0;
        } else if (handle2x > maxAdj2) {
            handle2x = maxAdj2;
        }

        // Adjust values are in 100000ths: with adj1 = 25000 and height 100, dy1 = 25.
        double dy1 = handle1x * height / 100000.0;
        double dx1 = handle2x * Math.min(width, height) / 100000.0;
        pointBx = width + 0.0 - dx1;
        // pointB sits one eighth of the shorter side below the top edge.
        pointBy = 0.0 + Math.min(width, height) / 8.0 - 0.0;
        // the head angle is given in 60000ths of a degree
        double dx2 = Math.min(width, height) / 8.0 * Math.tan(Math.toRadians(385714.28571428574 / 60000.0));
        pointCx = pointBx + 0.0 - dx2;
        double dx3 = Math.tan(Math.toRadians(385714.28571428574 / 60000.0)) * dy1;
        pointAy = dy1 + pointBy - 0.0;
        pointAx = pointBx + dx3 - 0.0;
        pointDx = pointAx + dx2 - 0.0;
        pointDy = pointAy + Math.min(width, height) / 8.0 - 0.0;
        // pointC is placed halfway down to pointD, then raised by a twentieth of the height.
        pointCy = (pointDy + 0.0 - 0.0) * 1.0 / 2.0 + 0.0 - height * 1.0 / 20.0;
        pointEy = height / 6.0 * 1.0 / 1.0 + height / 6.0 - 0.0;
        pointEx = width / 6.0;
        pointFy = height / 6.0 * 1.0 / 2.0 + pointAy - 0.0;
        pointFx = width / 4.0;
    }

    /**
     * Builds the text bounds of the shape.
     */
    @Override
    public IntRect buildGeometry() {
        return new IntRect(0, 0, (int) width, (int) height);
    }

    /**
     * Get the sequence of Commands representing the outline of the shape.
     *
     * @return the List of Command objects.
     */
    @Override
    public List getCommands() {
        List list = new ArrayList();

        GeometryPath commands = new GeometryPath();
        commands.addCommand(new MoveTo(0.0, height));
        // The arcs pass through pointE and pointF as control points, so those must be updated
        // together with pointB and pointA.
        commands.addCommand(new ArcSegment(pointEx, pointEy, pointBx, pointBy));
        commands.addCommand(new LineTo(pointCx, 0.0));
        commands.addCommand(new LineTo(width, pointCy));
        commands.addCommand(new LineTo(pointDx, pointDy));
        commands.addCommand(new LineTo(pointAx, pointAy));
        commands.addCommand(new ArcSegment(pointFx, pointFy, 0.0, height));
        commands.addCommand(new ClosePath());
        list.add(commands);

        return list;
    }

    /**
     * Get the list of AdjustHandle to adjust the Shape
     *
     * @return the List of AdjustHandle objects.
     */
    public List getAdjustHandles() {
        List list = new ArrayList();

        // The handle sits at point A; the handle's y value is read as adj1.
        AdjustHandle handle1 = new AdjustHandle(pointAx, pointAy);  // x,y position
        handle1.setAdjustY(adj1Value);
        handle1.setMinY(1.0);
        handle1.setMaxY(75000.0);
        list.add(handle1);

        AdjustHandle handle2 = new AdjustHandle(pointBx, pointBy);  // x,y position
        handle2.setAdjustX(adj2Value);
        handle2.setMinX(0.0);
        handle2.setMaxX(maxAdj2);
        list.add(handle2);

        return list;
    }

    /**
     * Get the list of connection sites.
     *
     * @return the List of ConnectionSite objects.
     */
    public List getConnectionSites() {
        List list = new ArrayList();

        // Connection angles are in 60000ths of a degree: 5400000 is 90 and 16200000 is 270.
        list.add(new ConnectionSite(5400000.0, 0.0, height));
        list.add(new ConnectionSite(16200000.0, pointCx, 0.0));
        list.add(new ConnectionSite(0.0, width, pointCy));
        list.add(new ConnectionSite(5400000.0, pointDx, pointDy));

        return list;
    }
}
