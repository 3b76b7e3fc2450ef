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
 * Shape with 4 adjust handles.
 */
public class FourAdjustShape extends Shape {
    public static final String ADJ1_KEY = "adj1";
    public static final String ADJ2_KEY = "adj2";
    public static final String ADJ3_KEY = "adj3";
    public static final String ADJ4_KEY = "adj4";
    public static final double ADJ1_DEFAULT = 25000.0;
    public static final double ADJ2_DEFAULT = 25000.0;
    public static final double ADJ3_DEFAULT = 25000.0;
    public static final double ADJ4_DEFAULT = 64977.0;

    private double x1;
    private double y1;
    private double maxAdj2;
    private double x2;
    private double maxAdj1;
    private double maxAdj3;
    private double y2;
    private double maxAdj4;
    private double x3;
    private double x4;

    // These are the raw adjustment handle values (before processing)
    private double adj1Value = 25000.0;  // ADJ1_DEFAULT
    private double adj2Value = 25000.0;  // ADJ2_DEFAULT
    private double adj3Value = 25000.0;  // ADJ3_DEFAULT
    private double adj4Value = 64977.0;  // ADJ4_DEFAULT

    /**
     * Creates a new shape with default adjustment handle values.
     */
    public FourAdjustShape() {
        super();
    }

    /**
     * Creates a new shape with the specified adjustment handle values.
     */
    public FourAdjustShape(double adj1, double adj2, double adj3, double adj4) {
        this();
        adj1Value = adj1;
        adj2Value = adj2;
        adj3Value = adj3;
        adj4Value = adj4;
    }

    /**
     * Creates a new shape reading the adjustment values from the given map.
     */
    public FourAdjustShape(Map valuesMap) {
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

        //adj3
        value = (Double) valuesMap.get(ADJ3_KEY);
        if (value != null) {
            this.adj3Value = value.doubleValue();
        }

        //adj4
        value = (Double) valuesMap.get(ADJ4_KEY);
        if (value != null) {
            this.adj4Value = value.doubleValue();
        }
    }

    /**
     * Updates the geometry fields from the adjustment values and the current width and height.
     */
    @Override
    public void updateGeometry() {

        // maxAdj1 bounds adj2, and maxAdj2 bounds adj1, so adj2 must be clamped before adj1.
        maxAdj1 = (50000.0 * width) / Math.min(width, height);

        //adj2
        double handle2x = adj2Value;
        if (handle2x < 0.0) {
            handle2x = 0.0;
        } else if (handle2x > maxAdj1) {
            handle2x = maxAdj1;
        }

        // adj1 may be up to twice adj2, so the shaft (dx1 is halved) is never wider than the head.
        maxAdj2 = (2.0 * handle2x)/ 1.0;

        //adj1
        double handle1x = adj1Value;
        if (handle1x < 0.0) {
            handle1x = 0.0;
        } else if (handle1x > maxAdj2) {
            handle1x = maxAdj2;
        }

        // adj3 may reach height / shorter side in 100000ths, letting y1 reach the full height.
        maxAdj3 = (100000.0 * height)/ Math.min(width, height);

        //adj3
        double handle3x = adj3Value;
        if (handle3x < 0.0) {
            handle3x = 0.0;
        } else if (handle3x > maxAdj3) {
            handle3x = maxAdj3;
        }

        // maxAdj4 is what remains of the height after the head: height 100, shorter side 100 and
        // adj3 25000 give 75000. It depends on the clamped adj3, so this order must be kept.
        maxAdj4 = 100000.0 - (Math.min(width, height) * handle3x)/ height;

        //adj4
        double handle4x = adj4Value;
        if (handle4x < 0.0) {
            handle4x = 0.0;
        } else if (handle4x > maxAdj4) {
            handle4x = maxAdj4;
        }

        // dx2
        double dx2 = (handle2x * Math.min(width, height)) / 100000.0;
        // dx1
        double dx1 = (handle1x * Math.min(width, height)) / 200000.0;
        // x2
        x2 = width / 2.0 + 0.0 - dx2;
        // x1
        x1 = width / 2.0 + 0.0 - dx1;
        // x4
        x4 = (dx1 + width / 2.0 - 0.0);
        // x3
        x3 = (dx2 + width / 2.0 - 0.0);
        // y1
        y1 = (Math.min(width, height) * handle3x)/ 100000.0;
        // dy
        double dy = (height * handle4x) / 100000.0;
        // y2
        this.y2 = height + 0.0 - dy;
        double yMid = (y2 + height) / 2.0;
    }

    /**
     * Builds the text bounds of the shape.
     */
    @Override
    public IntRect buildGeometry() {
        // The text box is the lower box from y2 to the bottom.
        return new IntRect(0, (int) this.y2, (int) width, (int) height);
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
        // The outline goes from the left of the box along its top, up the shaft and around the
        // head, then back down to close along the bottom.
        commands.addCommand(new MoveTo(0.0 + 0.0, 0.0 + y2));
        commands.addCommand(new LineTo(0.0 + x1, 0.0 + y2));
        commands.addCommand(new LineTo(0.0 + x1, 0.0 + y1));
        commands.addCommand(new LineTo(0.0 + x2, 0.0 + y1));
        commands.addCommand(new LineTo(0.0 + width / 2.0, 0.0 + 0.0));
        commands.addCommand(new LineTo(0.0 + x3, 0.0 + y1));
        commands.addCommand(new LineTo(0.0 + x4, 0.0 + y1));
        commands.addCommand(new LineTo(0.0 + x4, 0.0 + y2));
        commands.addCommand(new LineTo(0.0 + width, 0.0 + y2));
        commands.addCommand(new LineTo(0.0 + width, 0.0 + height));
        commands.addCommand(new LineTo(0.0 + 0.0, 0.0 + height));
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

        AdjustHandle handle1 = new AdjustHandle(x1, y1);  // x,y position
        handle1.setAdjustX(adj1Value);
        handle1.setMinX(0.0);
        handle1.setMaxX(maxAdj2);
        list.add(handle1);

        AdjustHandle handle2 = new AdjustHandle(x2, 0.0);  // x,y position
        handle2.setAdjustX(adj2Value);
        handle2.setMinX(0.0);
        handle2.setMaxX(maxAdj1);
        list.add(handle2);

        // The handle sits on the right edge at the head base; the handle's y value is read as adj3.
        AdjustHandle handle3 = new AdjustHandle(width, y1);  // x,y position
        handle3.setAdjustY(adj3Value);
        handle3.setMinY(0.0);
        handle3.setMaxY(maxAdj3);
        list.add(handle3);

        AdjustHandle handle4 = new AdjustHandle(0.0, y2);  // x,y position
        handle4.setAdjustY(adj4Value);
        handle4.setMinY(0.0);
        handle4.setMaxY(maxAdj4);
        list.add(handle4);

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
