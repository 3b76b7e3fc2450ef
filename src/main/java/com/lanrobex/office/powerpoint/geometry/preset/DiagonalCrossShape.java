package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcSegment;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shape with 1 adjust handle.
 */
public class DiagonalCrossShape extends Shape {
    public static final String ADJ_KEY = "adj";
    public static final double ADJ_DEFAULT = 100000.0;

    private double x1;
    private double x2;
    private double y2;
    private double x3;
    private double y3;
    private double y1;
    private double midX1;
    private double midY1;

    // These are the raw adjustment handle values (before processing)
    private double adjValue = 100000.0;  // ADJ_DEFAULT

    /**
     * Creates a new shape with default adjustment handle values.
     */
    public DiagonalCrossShape() {
        super();
    }

    /**
     * Creates a new shape with the specified adjustment handle values.
     */
    public DiagonalCrossShape(double adj) {
        this();
        adjValue = adj;
    }

    /**
     * Creates a new shape reading the adjustment value from the given map.
     */
    public DiagonalCrossShape(Map valuesMap) {
        this();

        //adj
        Double value = (Double) valuesMap.get(ADJ_KEY);
        if (value != null) {
            this.adjValue = value;
        }
    }

    /**
     * Updates the geometry fields from the adjustment value and the current width and height.
     */
    @Override
    public void updateGeometry() {

        //adj
        double handle1x = adjValue;
        // adj is clamped to 0..200000, so dx1 can be up to twice m.
        if (handle1x < 0.0) {
            handle1x = 0.0;
        } else if (handle1x > 200000.0) {
            handle1x = 200000.0;
        }

        // a
        double a = Math.toRadians(45.0);
        // m
        double m = Math.sqrt(2.0) * width / 2.0;
        // n
        double n = Math.sqrt(2.0) * height / 2.0;
        // dx1
        double dx1 = (m * handle1x) / 100000.0;
        // dy1
        double dy1 = (n * handle1x) / 100000.0;
        // x1
        x1 = (width / 2.0 + dx1 * Math.cos(a) + 0.0);
        // y1
        y1 = (height / 2.0 - dy1 * Math.sin(a) + 0.0);

        // The midpoints between the centre and point 1 are the arc control coordinates in
        // getCommands.
        midX1 = (width / 2.0 + x1) / 2.0;
        midY1 = (height / 2.0 + y1) / 2.0;

        // Points 2 and 3 are the 45 degree points on the inscribed ellipse; they bound the text
        // rectangle.
        double dx3 = width / 2.0 * Math.cos(Math.toRadians(45.0));
        double dy3 = height / 2.0 * Math.sin(Math.toRadians(45.0));
        this.y3 = height / 2.0 + 0.0 - dy3;
        this.x3 = width / 2.0 + 0.0 - dx3;
        this.x2 = width / 2.0 + dx3 - 0.0;
        this.y2 = height / 2.0 + dy3 - 0.0;
    }

    /**
     * Builds the text bounds of the shape.
     */
    @Override
    public IntRect buildGeometry() {
        return new IntRect((int) x3, (int) y3, (int) x2, (int) y2);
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
        commands.addCommand(new MoveTo(0.0, height / 2.0));
        // 1.08E7 and 5400000 are a start angle of 180 degrees and a sweep of 90, in 60000ths of a
        // degree.
        commands.addCommand(new ArcToCommand(width / 2.0, height / 2.0, 1.08E7, 5400000.0));
        commands.addCommand(new ArcSegment(midX1, 0.0, x1, y1));
        // The path ends at the right middle point, which the next ArcToCommand takes as its start.
        commands.addCommand(new ArcSegment(width, midY1, width, height / 2.0));
        commands.addCommand(new ArcToCommand(width / 2.0, height / 2.0, 0.0, 5400000.0));
        commands.addCommand(new ArcToCommand(width / 2.0, height / 2.0, 5400000.0, 5400000.0));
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

        AdjustHandle handle1 = new AdjustHandle(x1, 0.0);  // x,y position
        handle1.setAdjustX(adjValue);
        handle1.setMinX(0.0);
        handle1.setMaxX(200000.0);
        list.add(handle1);

        return list;
    }

    /**
     * Get the list of connection sites.
     *
     * @return the List of ConnectionSite objects.
     */
    public List getConnectionSites() {
        List list = new ArrayList();

        list.add(new ConnectionSite(0.0, width, height / 2.0));
        list.add(new ConnectionSite(5400000.0, x2, y2));
        list.add(new ConnectionSite(5400000.0, width / 2.0, height));
        // This site uses x3 with y2, the lower left 45 degree point.
        list.add(new ConnectionSite(5400000.0, x3, y2));
        list.add(new ConnectionSite(10800000.0, 0.0, height / 2.0));
        list.add(new ConnectionSite(16200000.0, x3, y3));
        list.add(new ConnectionSite(16200000.0, width / 2.0, 0.0));
        list.add(new ConnectionSite(16200000.0, x1, y1));

        return list;
    }
}
