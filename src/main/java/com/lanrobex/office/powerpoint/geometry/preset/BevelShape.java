/*
 * Describes one closed outline made of four arcs of the same radius joined by straight edges, with
 * the radius derived from a single adjustment value. updateGeometry clamps that value, turns it
 * into the radius and the edge end points, and caches them in fields. buildGeometry, getCommands,
 * getAdjustHandles and getConnectionSites read only those fields plus width and height.
 * updateGeometry must therefore run after any size or adjustment change and before the others, or
 * they see zeros or stale values.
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

public class BevelShape extends Shape {
    /**
     * Key read by the Map constructor; its value must be a Double or the cast fails.
     */
    public static final String ADJ_KEY = "adj";

    public static final double DEFAULT_ADJ = 16667;

    /**
     * Raw adjustment, kept unclamped; updateGeometry clamps a copy, and the adjust handle reports
     * this raw value.
     */
    private double adjust = DEFAULT_ADJ;

    // these values are calculated in updateGeometry()

    private double radius;

    private double outerX;
    private double outerY;
    private double innerRadius;
    private double innerRight;
    private double innerBottom;

    public BevelShape() {
        super();
    }

    public BevelShape(double adj) {
        this();
        adjust = adj;
    }

    /**
     * A missing key keeps DEFAULT_ADJ, a non-Double value throws ClassCastException at the cast,
     * and a null map throws NullPointerException.
     */
    public BevelShape(Map adjustments) {
        this();
        Double adjVal = (Double) adjustments.get(ADJ_KEY);
        if (adjVal != null) {
            adjust = adjVal;
        }
    }

    @Override
    public void updateGeometry() {
        // Clamp to 0..50000 so the radius can be at most half the shorter side.
        double adj1 = adjust < 0 ? 0 : adjust > 50000 ? 50000 : adjust;
        // Example: width 2000, height 1000 and adjust 16667 give radius = 16667 * 1000 / 100000 ≈
        // 166.67.
        radius = adj1 * Math.min(width, height) / 100000;

        // ends of the straight top and right edges
        {
            // Where the straight top and right edges meet the next corner arc, one radius in from
            // the right and bottom; for the example above they are about 1833.33 and 833.33.
            outerX = 0 + width - radius;
            outerY = 0 + height - radius;
        }

        // calculate value for text inset
        {
            // The text box is inset on every side by radius * 29289 / 100000, so radius 166.67
            // gives an inset of about 48.8.
            double ltOfC = radius * 29289 / 100000;
            innerRadius = ltOfC;
            innerRight = 0 + width - ltOfC;
            innerBottom = 0 + height - ltOfC;
        }

    }

    @Override
    public IntRect buildGeometry() {
        // The int casts truncate toward zero, so fractional insets are dropped.
        return new IntRect((int) innerRadius, (int) innerRadius, (int) innerRight, (int) innerBottom);
    }

    // return a list of Commands
    @Override
    public List getCommands() {
        List l = new ArrayList();
        GeometryPath p = new GeometryPath();
        // Starts on the left edge one radius below the top and goes round clockwise. Each LineTo
        // target assumes the preceding arc has just turned its corner, so the commands must stay
        // in this order.
        p.addCommand(new MoveTo(0, radius));
        p.addCommand(new ArcToCommand(radius, radius,
                1.08E07, 5.4E06));
        p.addCommand(new LineTo(outerX, 0));
        p.addCommand(new ArcToCommand(radius, radius,
                1.62E07, 5.4E06));
        p.addCommand(new LineTo(width, outerY));
        p.addCommand(new ArcToCommand(radius, radius,
                0, 5.4E06));
        p.addCommand(new LineTo(radius, height));
        p.addCommand(new ArcToCommand(radius, radius,
                5.4E06, 5.4E06));
        p.addCommand(new ClosePath());
        l.add(p);
        return l;
    }

    public List getAdjustHandles() {
        List l = new ArrayList();
        {
            // The single handle sits on the top edge at x = radius and moves horizontally. Its
            // 0..50000 range matches the clamp in updateGeometry.
            AdjustHandle ah = new AdjustHandle(radius, 0);
            ah.setAdjustX(adjust);
            ah.setMinX(0);
            ah.setMaxX(50000);
            l.add(ah);
        }
        return l;
    }

    public List getConnectionSites() {
        List l = new ArrayList();
        // Four sites at the midpoints of the top, left, bottom and right sides, each with its own
        // angle value.
        l.add(new ConnectionSite(1.62E07, width / 2.0, 0));
        l.add(new ConnectionSite(1.08E07, 0, height / 2.0));
        l.add(new ConnectionSite(5.4E06, width / 2.0, height));
        l.add(new ConnectionSite(0, width, height / 2.0));
        return l;
    }
}
