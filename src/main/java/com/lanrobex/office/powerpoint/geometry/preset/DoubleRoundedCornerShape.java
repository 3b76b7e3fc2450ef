/*
 * Builds one closed outline whose corners pair diagonally. The top-left and bottom-right arcs use
 * radius1, from the first adjustment, and the top-right and bottom-left arcs use radius2, from the
 * second. Both adjustments are clamped separately to 0..50000 and scaled by the shorter side. The
 * text box is inset equally on all sides by the larger radius's inset. updateGeometry caches every
 * derived value, and the other methods only read the cache, so it must run first after any change.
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

public class DoubleRoundedCornerShape extends Shape {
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
    private double textInset;
    private double x3;
    private double y3;

    public DoubleRoundedCornerShape() {
        super();
    }

    public DoubleRoundedCornerShape(double adj1, double adj2) {
        this();
        adjust1 = adj1;
        adjust2 = adj2;
    }

    /**
     * Missing keys keep their defaults, and each value present must be a Double.
     */
    public DoubleRoundedCornerShape(Map adjustments) {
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
        double adj1 = adjust1 < 0 ? 0 : adjust1 > 50000 ? 50000 : adjust1;
        double adj2 = adjust2 < 0 ? 0 : adjust2 > 50000 ? 50000 : adjust2;
        radius1 = adj1 * Math.min(width, height) / 100000;
        // y2 uses radius1 because the right edge ends at the bottom-right arc, and x2 uses radius2
        // for the top-right arc. With width 1000, height 600, adj1 16667 and adj2 50000: radius1 ≈
        // 100, radius2 = 300, x2 = 700 and y2 ≈ 500.
        y2 = 0 + height - radius1;
        radius2 = adj2 * Math.min(width, height) / 100000;
        x2 = 0 + width - radius2;
        double y2Inner = 0 + height - radius2;

        // calculate value for text inset
        {
            double ltOfC1 = radius1 * 29289 / 100000;
            double ltOfC2 = radius2 * 29289 / 100000;
            // Parses as (ltOfC1 - ltOfC2) > 0, so textInset is the larger of the two insets. Radii
            // 100 and 300 give about 87.87, so x3 ≈ 912.13 and y3 ≈ 512.13.
            textInset = 0 + ltOfC1 - ltOfC2 > 0 ? ltOfC1 : ltOfC2;
            x3 = 0 + width - textInset;
            y3 = 0 + height - textInset;
        }

    }

    @Override
    public IntRect buildGeometry() {
        // The same inset applies on all four sides, truncated to int.
        return new IntRect((int) textInset, (int) textInset, (int) x3, (int) y3);
    }

    // return a list of Commands
    @Override
    public List getCommands() {
        List l = new ArrayList();
        GeometryPath p = new GeometryPath();
        // Clockwise from the end of the top-left arc. The radii alternate radius2, radius1,
        // radius2, radius1 around the corners, matching the line ends computed in updateGeometry.
        p.addCommand(new MoveTo(radius1, 0));
        p.addCommand(new LineTo(x2, 0));
        p.addCommand(new ArcToCommand(radius2, radius2,
                1.62E07, 5.4E06));
        p.addCommand(new LineTo(width, y2));
        p.addCommand(new ArcToCommand(radius1, radius1, 0, 5.4E06));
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
            // Both handles sit on the top edge and move horizontally within 0..50000: the first at
            // x = radius1 for adjust1, the second at x2 for adjust2.
            AdjustHandle ah = new AdjustHandle(radius1, 0);
            ah.setAdjustX(adjust1);
            ah.setMinX(0);
            ah.setMaxX(50000);
            l.add(ah);
        }
        {
            AdjustHandle ah = new AdjustHandle(x2, 0);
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
