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
 * Shape with 2 adjust handles.
 */
public class StepShape extends Shape {
    public static final String ADJ1_KEY = "adj1";
    public static final String ADJ2_KEY = "adj2";
    public static final double ADJ1_DEFAULT = 50000.0;
    public static final double ADJ2_DEFAULT = 50000.0;

    private double x1;
    private double y1;
    private double maxAdj2;
    private double x2;
    private double y2;

    // These are the raw adjustment handle values (before processing)
    private double adj1Value = 50000.0;  // ADJ1_DEFAULT
    private double adj2Value = 50000.0;  // ADJ2_DEFAULT

    /**
     * Creates a new shape with default adjustment handle values.
     */
    public StepShape() {
        super();
    }

    /**
     * Creates a new shape with the specified adjustment handle values.
     */
    public StepShape(double adj1, double adj2) {
        this();
        adj1Value = adj1;
        adj2Value = adj2;
    }

    /**
     * Creates a new shape reading the adjustment values from the given map.
     */
    public StepShape(Map valuesMap) {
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

        // maxAdj2
        maxAdj2 = (height * 100000.0) / Math.min(width, height);

        //adj1
        double handle1x = adj1Value;
        if (handle1x < 0.0) {
            handle1x = 0.0;
        } else if (handle1x > 100000.0) {
            handle1x = 100000.0;
        }

        //adj2
        double handle2x = adj2Value;
        if (handle2x < 0.0) {
            handle2x = 0.0;
        } else if (handle2x > maxAdj2) {
            handle2x = maxAdj2;
        }

        // dy
        double dy = (handle2x * Math.min(width, height)) / 100000.0;
        y2 = 0.0 + dy - 0.0;
        // dx
        double dx = (handle1x * width) / 200000.0;
        x1 = width / 2.0 + 0.0 - dx;
        x2 = dx + width / 2.0 - 0.0;
        // tip height scaled by the left shaft offset
        double dy1 = x1 * dy / (width / 2.0);
        y1 = y2 - dy1 - 0.0;
    }

    /**
     * Builds the text bounds of the shape.
     */
    @Override
    public IntRect buildGeometry() {
        return new IntRect((int) this.x1, (int) this.y1, (int) this.x2, (int) height);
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
        // The head spans the full width at y2 and narrows to its tip at the top centre.
        commands.addCommand(new MoveTo(0.0, y2));
        commands.addCommand(new LineTo(x1, y2));
        commands.addCommand(new LineTo(x1, height));
        commands.addCommand(new LineTo(x2, height));
        commands.addCommand(new LineTo(x2, y2));
        commands.addCommand(new LineTo(width, y2));
        commands.addCommand(new LineTo(width / 2.0, 0.0));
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

        AdjustHandle handle1 = new AdjustHandle(x1, height);  // x,y position
        handle1.setAdjustX(adj1Value);
        handle1.setMinX(0.0);
        handle1.setMaxX(100000.0);
        list.add(handle1);

        AdjustHandle handle2 = new AdjustHandle(0.0, y2);  // x,y position
        handle2.setAdjustY(adj2Value);
        handle2.setMinY(0.0);
        handle2.setMaxY(maxAdj2);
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

        list.add(new ConnectionSite(16200000.0, width / 2.0, 0.0));
        list.add(new ConnectionSite(10800000.0, 0.0, y2));
        list.add(new ConnectionSite(5400000.0, width / 2.0, height));
        list.add(new ConnectionSite(0.0, width, y2));

        return list;
    }
}
