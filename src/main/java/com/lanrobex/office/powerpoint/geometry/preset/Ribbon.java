/*
 * Builds a rectangle plus an open line of three segments through four points. Each point is placed
 * by a pair of adjust values, where 100000 stands for the full width or height. Nothing is
 * clamped, so values such as the negative x defaults put points outside the rectangle.
 * updateGeometry turns the eight stored values into the four points, and getCommands and
 * getAdjustHandles read them. It must therefore run first and after every resize or value change.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Ribbon extends Shape {

    public static final String ADJ1_KEY = "adj1";
    public static final String ADJ2_KEY = "adj2";
    public static final String ADJ3_KEY = "adj3";
    public static final String ADJ4_KEY = "adj4";
    public static final String ADJ5_KEY = "adj5";
    public static final String ADJ6_KEY = "adj6";
    public static final String ADJ7_KEY = "adj7";
    public static final String ADJ8_KEY = "adj8";

    /**
     * Odd-numbered defaults are fractions of the height and even-numbered ones fractions of the
     * width: -8333 puts a point about 8.3 percent of the width to the left of the shape.
     */
    public static final double DEFAULT_ADJ1 = 18750.0;
    public static final double DEFAULT_ADJ2 = -8333.0;
    public static final double DEFAULT_ADJ3 = 18750.0;
    public static final double DEFAULT_ADJ4 = -16667.0;
    public static final double DEFAULT_ADJ5 = 100000.0;
    public static final double DEFAULT_ADJ6 = -16667.0;
    public static final double DEFAULT_ADJ7 = 112963.0;
    public static final double DEFAULT_ADJ8 = -8333.0;

    /**
     * Raw values, used unchanged both for the points and as the handle values.
     */
    private double adj1Value = DEFAULT_ADJ1;
    private double adj2Value = DEFAULT_ADJ2;
    private double adj3Value = DEFAULT_ADJ3;
    private double adj4Value = DEFAULT_ADJ4;
    private double adj5Value = DEFAULT_ADJ5;
    private double adj6Value = DEFAULT_ADJ6;
    private double adj7Value = DEFAULT_ADJ7;
    private double adj8Value = DEFAULT_ADJ8;

    private double x1;
    private double y1;
    private double x2;
    private double y2;
    private double x3;
    private double y3;
    private double x4;
    private double y4;

    public Ribbon() {
    }

    /**
     * Arguments follow adj1 to adj8 order, so for each point the y value comes before its x value.
     */
    public Ribbon(double adj1Value, double adj2Value, double adj3Value,
                  double adj4Value, double adj5Value, double adj6Value,
                  double adj7Value, double adj8Value) {
        this();
        this.adj1Value = adj1Value;
        this.adj2Value = adj2Value;
        this.adj3Value = adj3Value;
        this.adj4Value = adj4Value;
        this.adj5Value = adj5Value;
        this.adj6Value = adj6Value;
        this.adj7Value = adj7Value;
        this.adj8Value = adj8Value;
    }

    /**
     * Each key is read on its own. A missing key keeps its default, and a value that is not a
     * Double throws ClassCastException.
     */
    public Ribbon(Map adjustValues) {
        this();
        Double adj1Value = (Double) adjustValues.get(ADJ1_KEY);
        if (adj1Value != null) {
            this.adj1Value = adj1Value;
        }

        Double adj2Value = (Double) adjustValues.get(ADJ2_KEY);
        if (adj2Value != null) {
            this.adj2Value = adj2Value;
        }

        Double adj3Value = (Double) adjustValues.get(ADJ3_KEY);
        if (adj3Value != null) {
            this.adj3Value = adj3Value;
        }

        Double adj4Value = (Double) adjustValues.get(ADJ4_KEY);
        if (adj4Value != null) {
            this.adj4Value = adj4Value;
        }

        Double adj5Value = (Double) adjustValues.get(ADJ5_KEY);
        if (adj5Value != null) {
            this.adj5Value = adj5Value;
        }

        Double adj6Value = (Double) adjustValues.get(ADJ6_KEY);
        if (adj6Value != null) {
            this.adj6Value = adj6Value;
        }

        Double adj7Value = (Double) adjustValues.get(ADJ7_KEY);
        if (adj7Value != null) {
            this.adj7Value = adj7Value;
        }

        Double adj8Value = (Double) adjustValues.get(ADJ8_KEY);
        if (adj8Value != null) {
            this.adj8Value = adj8Value;
        }
    }

    @Override
    public void updateGeometry() {
        // For width 300 and height 200 the defaults give about (-25, 37.5), (-50, 37.5), (-50,
        // 200) and (-25, 225.9), so the line ends below the shape.
        y1 = height * adj1Value / 100000;
        x1 = width * adj2Value / 100000;
        y2 = height * adj3Value / 100000;
        x2 = width * adj4Value / 100000;
        y3 = height * adj5Value / 100000;
        x3 = width * adj6Value / 100000;
        y4 = height * adj7Value / 100000;
        x4 = width * adj8Value / 100000;
    }

    @Override
    public IntRect buildGeometry() {
        // Always the whole shape, wherever the line's points lie.
        return new com.lanrobex.office.powerpoint.support.IntRect(0, 0, (int) width, (int) height);
    }

    @Override
    public List getCommands() {
        List paths = new ArrayList();

        // Filled, unstroked rectangle covering width by height.
        GeometryPath path = new GeometryPath();
        path.setExtrusionOk(false);
        path.setStroke(false);
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(width, 0));
        path.addCommand(new LineTo(width, height));
        path.addCommand(new LineTo(0, height));
        path.addCommand(new ClosePath());
        paths.add(path);

        // Unfilled line from point 1 through point 4 with no ClosePath, so it stays open.
        path = new GeometryPath();
        path.setExtrusionOk(false);
        path.setFill(FillMode.None);
        path.addCommand(new MoveTo(x1, y1));
        path.addCommand(new LineTo(x2, y2));
        path.addCommand(new LineTo(x3, y3));
        path.addCommand(new LineTo(x4, y4));
        paths.add(path);

        return paths;
    }

    public List getAdjustHandles() {
        List adjustHandles = new ArrayList();

        // X carries the even-numbered value and Y the odd-numbered one. The limits of plus and
        // minus 2147483647 on both axes match the lack of clamping in updateGeometry.
        XYAdjustHandle handle = new XYAdjustHandle(x1, y1);
        handle.setAdjustX(adj2Value);
        handle.setMinX(-2147483647);
        handle.setMaxX(2147483647);
        handle.setAdjustY(adj1Value);
        handle.setMinY(-2147483647);
        handle.setMaxY(2147483647);
        adjustHandles.add(handle);

        // Same pattern for point 2, using adj4 and adj3.
        handle = new XYAdjustHandle(x2, y2);
        handle.setAdjustX(adj4Value);
        handle.setMinX(-2147483647);
        handle.setMaxX(2147483647);
        handle.setAdjustY(adj3Value);
        handle.setMinY(-2147483647);
        handle.setMaxY(2147483647);
        adjustHandles.add(handle);

        // Point 3, using adj6 and adj5.
        handle = new XYAdjustHandle(x3, y3);
        handle.setAdjustX(adj6Value);
        handle.setMinX(-2147483647);
        handle.setMaxX(2147483647);
        handle.setAdjustY(adj5Value);
        handle.setMinY(-2147483647);
        handle.setMaxY(2147483647);
        adjustHandles.add(handle);

        // Point 4, using adj8 and adj7.
        handle = new XYAdjustHandle(x4, y4);
        handle.setAdjustX(adj8Value);
        handle.setMinX(-2147483647);
        handle.setMaxX(2147483647);
        handle.setAdjustY(adj7Value);
        handle.setMinY(-2147483647);
        handle.setMaxY(2147483647);
        adjustHandles.add(handle);

        return adjustHandles;
    }

    public List getConnectionSites() {
        List connectionSites = new ArrayList();
        // Sites at the midpoints of the right, bottom, left and top edges; the line's points have
        // none.
        connectionSites.add(new ConnectionSite(0, width, height / 2));
        connectionSites.add(new ConnectionSite(5400000, width / 2, height));
        connectionSites.add(new ConnectionSite(10800000, 0, height / 2));
        connectionSites.add(new ConnectionSite(16200000, width / 2, 0));
        return connectionSites;
    }
}
