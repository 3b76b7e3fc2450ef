package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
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
 * Shape with 1 adjust handle.
 */
public class HalfArrowShape extends Shape {
    public static final String ADJ_KEY = "adj";
    public static final double ADJ_DEFAULT = 50000.0;

    private double x1;
    private double x0;
    private double xMid;

    // These are the raw adjustment handle values (before processing)
    private double adjValue = 50000.0;  // ADJ_DEFAULT

    /**
     * Creates a new shape with default adjustment handle values.
     */
    public HalfArrowShape() {
        super();
    }

    /**
     * Creates a new shape with the specified adjustment handle values.
     */
    public HalfArrowShape(double adj) {
        this();
        adjValue = adj;
    }

    /**
     * Creates a new shape reading the adjustment value from the given map.
     */
    public HalfArrowShape(Map valuesMap) {
        this();

        //adj
        Double value = (Double) valuesMap.get(ADJ_KEY);
        if (value != null) {
            this.adjValue = value.doubleValue();
        }
    }

    /**
     * Updates the geometry fields from the adjustment value and the current width.
     */
    @Override
    public void updateGeometry() {

        //adj
        double handle1x = adjValue;
        // adj is clamped to 0..100000, so the apex x1 stays between 0 and width.
        if (handle1x < 0.0) {
            handle1x = 0.0;
        } else if (handle1x > 100000.0) {
            handle1x = 100000.0;
        }

        // x0
        x0 = (width * handle1x) / 200000.0;
        // x1
        x1 = (handle1x * width) / 100000.0;
        // x4
        xMid = x0 + width / 2.0 - 0.0;
    }

    /**
     * Builds the text bounds of the shape.
     */
    @Override
    public IntRect buildGeometry() {
        // The text box takes the lower half, between the two side midpoints.
        return new IntRect((int) x0, (int) (height / 2.0), (int) xMid, (int) height);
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
        // The triangle apex is on the top edge at x1; the base is the whole bottom edge.
        commands.addCommand(new LineTo(x1, 0.0));
        commands.addCommand(new LineTo(width, height));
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
        handle1.setMaxX(100000.0);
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

        list.add(new ConnectionSite(16200000.0, x1, 0.0));
        list.add(new ConnectionSite(10800000.0, x0, height / 2.0));
        list.add(new ConnectionSite(5400000.0, 0.0, height));
        list.add(new ConnectionSite(5400000.0, x1, height));
        list.add(new ConnectionSite(5400000.0, width, height));
        list.add(new ConnectionSite(0.0, xMid, height / 2.0));

        return list;
    }
}
