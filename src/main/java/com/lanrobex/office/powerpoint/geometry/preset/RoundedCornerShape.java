/*
 * Builds a rectangle whose only rounded corner is the top-right, with radius cornerSize derived
 * from one clamped adjustment and the shorter side. updateGeometry caches cornerSize, the end of
 * the top edge and the right edge of the text box. The other methods read those plus width and
 * height, so it must run after any size or adjustment change. The text box narrows only on the
 * right.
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

public class RoundedCornerShape extends Shape {
    public static final String ADJ_KEY = "adj";

    public static final double DEFAULT_ADJ = 16667;

    private double adjust = DEFAULT_ADJ;

    // these values are calculated in updateGeometry()

    private double cornerSize;
    /**
     * End of the straight top edge, and the position of the adjust handle.
     */
    private double x2;
    private double x3;

    public RoundedCornerShape() {
        super();
    }

    public RoundedCornerShape(double adj) {
        this();
        adjust = adj;
    }

    public RoundedCornerShape(Map adjustments) {
        this();
        Double adjVal = (Double) adjustments.get(ADJ_KEY);
        if (adjVal != null) {
            adjust = adjVal;
        }
    }

    @Override
    public void updateGeometry() {
        // Clamping to 0..50000 keeps cornerSize within half the shorter side. Width 800, height
        // 400 and adjust 16667 give cornerSize ≈ 66.67 and x2 ≈ 733.33.
        double adj1 = adjust < 0 ? 0 : adjust > 50000 ? 50000 : adjust;
        cornerSize = adj1 * Math.min(width, height) / 100000;

        // Value calculation for adjust handle
        {
            x2 = 0 + width - cornerSize;
        }

        // calculate value for text inset
        {
            // Pulls the text box's right edge in by cornerSize * 29289 / 100000, about 19.53 for
            // cornerSize 66.67; the left, top and bottom are not inset.
            double ltOfC = cornerSize * 29289 / 100000;
            x3 = 0 + width - ltOfC;
        }

    }

    @Override
    public IntRect buildGeometry() {
        // height is truncated to int, like x3.
        return new IntRect(0, 0, (int) x3, (int) height);
    }

    // return a list of Commands
    @Override
    public List getCommands() {
        List l = new ArrayList();
        GeometryPath p = new GeometryPath();
        // Every edge is straight except the single arc after the top edge. The next LineTo(width,
        // height) runs straight down from where that arc ends.
        p.addCommand(new MoveTo(0, 0));
        p.addCommand(new LineTo(x2, 0));
        p.addCommand(new ArcToCommand(cornerSize,
                cornerSize,
                1.62E07,
                5.4E06));
        p.addCommand(new LineTo(width, height));
        p.addCommand(new LineTo(0, height));
        p.addCommand(new ClosePath());
        l.add(p);
        return l;
    }

    public List getAdjustHandles() {
        List l = new ArrayList();
        {
            // The handle sits on the top edge at x2 and moves horizontally within the 0..50000
            // clamp range.
            AdjustHandle ah = new AdjustHandle(x2, 0);
            ah.setAdjustX(adjust);
            ah.setMinX(0);
            ah.setMaxX(50000);
            l.add(ah);
        }
        return l;
    }

    public List getConnectionSites() {
        List l = new ArrayList();
        // Side midpoints in the order top, left, bottom, right.
        l.add(new ConnectionSite(1.62E07, width / 2.0, 0));
        l.add(new ConnectionSite(1.08E07, 0, height / 2.0));
        l.add(new ConnectionSite(5.4E06, width / 2.0, height));
        l.add(new ConnectionSite(0, width, height / 2.0));
        return l;
    }
}
