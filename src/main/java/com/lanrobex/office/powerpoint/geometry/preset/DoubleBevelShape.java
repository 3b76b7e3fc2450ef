/*
 * Builds one closed outline with four arcs. The top-right and top-left corners use radius1, from
 * the first adjustment, and the bottom-right and bottom-left corners use radius2, from the second.
 * Each adjustment is clamped on its own to 0..50000 and scaled by the shorter side. The text box
 * takes its top inset from radius1, its bottom inset from radius2, and its left and right insets
 * from whichever radius is strictly larger, falling back to radius2. updateGeometry caches all of
 * this, and the other methods only read the cache, so it must run first after any change.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class DoubleBevelShape extends Shape {
    public static final String ADJ1_KEY = "adj1";
    public static final String ADJ2_KEY = "adj2";

    public static final double DEFAULT_ADJ1 = 16667;
    public static final double DEFAULT_ADJ2 = 0;

    private double adjust1 = DEFAULT_ADJ1;
    private double adjust2 = DEFAULT_ADJ2;

    // these values are calculated in updateGeometry()

    private double radius1;
    private double radius2;
    private double y2;
    private double x2;
    private double textLeft;
    private double innerRadius1;
    private double x3;
    private double y3;

    public DoubleBevelShape() {
        super();
    }

    public DoubleBevelShape(double adj1, double adj2) {
        this();
        adjust1 = adj1;
        adjust2 = adj2;
    }

    /**
     * Each key is read on its own, and a missing one keeps its default.
     */
    public DoubleBevelShape(Map adjustments) {
        this();
        Double adjVal1 = (Double) adjustments.get(ADJ1_KEY);
        if (adjVal1 != null) {
            adjust1 = adjVal1;
        }
        Double adjVal2 = (Double) adjustments.get(ADJ2_KEY);
        if (adjVal2 != null) {
            adjust2 = adjVal2;
        }
    }

    @Override
    public void updateGeometry() {
        // Nothing ties the two clamped values together, so radius1 and radius2 can differ freely.
        double adj1 = adjust1 < 0 ? 0 : adjust1 > 50000 ? 50000 : adjust1;
        double adj2 = adjust2 < 0 ? 0 : adjust2 > 50000 ? 50000 : adjust2;
        // Example: width 1000, height 600, adjust1 16667 and adjust2 0 give radius1 ≈ 100 and
        // radius2 = 0, so x2 ≈ 900 and y2 = 600.
        radius1 = adj1 * Math.min(width, height) / 100000;
        x2 = 0 + width - radius1;
        radius2 = adj2 * Math.min(width, height) / 100000;

        // This local shadows the field x3, which is assigned below through this.x3 from textLeft
        // instead.
        double x3 = 0 + width - radius2;
        y2 = 0 + height - radius2;

        // calculate value for text inset
        {
            // textLeft uses radius1's inset only when radius1 > radius2; equal radii take
            // radius2's. With radii 100 and 0, textLeft ≈ 29.29, x3 ≈ 970.71 and y3 = 600.
            double diff = 0 + radius1 - radius2;
            double ltOfC1 = radius1 * 29289 / 100000;
            innerRadius1 = ltOfC1;
            double ltOfC2 = radius2 * 29289 / 100000;
            textLeft = diff > 0 ? ltOfC1 : ltOfC2;
            this.x3 = 0 + width - textLeft;
            this.y3 = 0 + height - ltOfC2;
        }

    }

    @Override
    public IntRect buildGeometry() {
        // The top inset always comes from radius1 and the bottom from radius2, while left and
        // right share textLeft.
        return new IntRect((int) textLeft, (int) innerRadius1, (int) x3, (int) y3);
    }

    // return a list of Commands
    @Override
    public List getCommands() {
        List l = new ArrayList();
        GeometryPath p = new GeometryPath();
        // Starts where the top edge leaves the top-left arc and goes clockwise. Each LineTo ends
        // where the next arc begins, so changing a radius means changing both the line end and
        // that arc.
        p.addCommand(new MoveTo(radius1, 0));
        p.addCommand(new LineTo(x2, 0));
        p.addCommand(new ArcToCommand(radius1, radius1,
                1.62E07, 5.4E06));
        p.addCommand(new LineTo(width, y2));
        p.addCommand(new ArcToCommand(radius2, radius2, 0, 5.4E06));
        p.addCommand(new LineTo(radius2, height));
        p.addCommand(new ArcToCommand(radius2, radius2,
                5.4E06, 5.4E06));
        p.addCommand(new LineTo(0, radius1));
        p.addCommand(new ArcToCommand(radius1, radius1,
                1.08E07,
                5.4E06));
        p.addCommand(new ClosePath());
        l.add(p);
        return l;
    }

    public List getAdjustHandles() {
        List l = new ArrayList();
        {
            // The first handle, on the top edge at x2, drives adjust1; the second, on the bottom
            // edge at x = radius2, drives adjust2. Both report raw values with the clamp range
            // 0..50000.
            AdjustHandle ah = new AdjustHandle(x2, 0);
            ah.setAdjustX(adjust1);
            ah.setMinX(0);
            ah.setMaxX(50000);
            l.add(ah);
        }
        {
            AdjustHandle ah = new AdjustHandle(radius2, height);
            ah.setAdjustX(adjust2);
            ah.setMinX(0);
            ah.setMaxX(50000);
            l.add(ah);
        }
        return l;
    }

    public List getConnectionSites() {
        List l = new ArrayList();
        // Side midpoints in the order right, bottom, left, top.
        l.add(new ConnectionSite(0, width, height / 2.0));
        l.add(new ConnectionSite(5.4E06, width / 2.0, height));
        l.add(new ConnectionSite(1.08E07, 0, height / 2.0));
        l.add(new ConnectionSite(1.62E07, width / 2.0, 0));
        return l;
    }
}
