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
public class ArrowTipShape extends Shape {
    public static final String ADJ_KEY = "adj";
    public static final double ADJ_DEFAULT = 25000.0;

    private double xOffset;
    private double maxAdj;
    private double halfOffset;
    private double rightInner;
    private double leftX;
    private double topY;
    private double rightX;
    private double rightOuter;

    // These are the raw adjustment handle values (before processing)
    private double adjValue = 25000.0;  // ADJ_DEFAULT

    /**
     * Creates a new shape with default adjustment handle values.
     */
    public ArrowTipShape() {
        super();
    }

    /**
     * Creates a new shape with the specified adjustment handle values.
     */
    public ArrowTipShape(double adj) {
        this();
        adjValue = adj;
    }

    /**
     * Creates a new shape reading the adjustment value from the given map.
     */
    public ArrowTipShape(Map valuesMap) {
        this();

        //adj
        Double value = (Double) valuesMap.get(ADJ_KEY);
        if (value != null) {
            this.adjValue = value.doubleValue();
        }
    }

    /**
     * Updates the geometry fields from the adjustment value and the current width and height.
     */
    @Override
    public void updateGeometry() {

        // The adj bound scales with width over the shorter side: width 200, height 100 gives
        // 100000. A zero side divides by zero.
        maxAdj = (50000.0 * width) / Math.min(width, height);

        //adj
        double handle1x = adjValue;
        // Clamping to 0..maxAdj keeps the top edge from crossing itself, since xOffset at most
        // reaches width / 2.
        if (handle1x < 0.0) {
            handle1x = 0.0;
        } else if (handle1x > maxAdj) {
            handle1x = maxAdj;
        }

        // dx2
        halfOffset = (Math.min(width, height) * handle1x) / 200000.0;
        // x1
        xOffset = (Math.min(width, height) * handle1x) / 100000.0;
        // x3
        rightOuter = width + 0.0 - xOffset;
        // x4
        rightInner = width + 0.0 - halfOffset;
        // dx5
        double dx5 = ((width / 3.0) * handle1x) / maxAdj;
        // dy5
        double dy5 = ((height / 3.0) * handle1x) / maxAdj;
        // x6
        leftX = dx5;
        // y7
        topY = dy5;
        // x9
        rightX = width + 0.0 - leftX;
    }

    /**
     * Builds the text bounds of the shape.
     */
    @Override
    public IntRect buildGeometry() {
        return new IntRect((int) leftX, (int) topY, (int) rightX, (int) height);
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
        commands.addCommand(new LineTo(xOffset, 0.0));
        commands.addCommand(new LineTo(rightOuter, 0.0));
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

        AdjustHandle handle1 = new AdjustHandle(xOffset, 0.0);  // x,y position
        handle1.setAdjustX(adjValue);
        handle1.setMinX(0.0);
        handle1.setMaxX(maxAdj);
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

        list.add(new ConnectionSite(16200000.0, width / 2.0, 0.0));
        // The left and right sites sit on the slanted sides at mid height.
        list.add(new ConnectionSite(10800000.0, halfOffset, height / 2.0));
        list.add(new ConnectionSite(5400000.0, width / 2.0, height));
        list.add(new ConnectionSite(0.0, rightInner, height / 2.0));

        return list;
    }
}
