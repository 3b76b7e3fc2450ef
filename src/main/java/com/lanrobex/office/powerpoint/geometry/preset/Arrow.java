/*
 * Builds a single-path arrow with its tip at the middle of the right edge and a notch cut into its
 * tail. One adjust value, scaled by the shorter side, sets both the head depth and the notch
 * depth. updateGeometry clamps that value and stores the x of the head's base, the notch depth and
 * an inner rectangle. The other methods only read these fields, so updateGeometry must run after
 * any resize and before they are used.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Arrow extends Shape {

    public static final String ADJ_KEY = "adj";

    public static final double DEFAULT_ADJ = 50000.0;

    /**
     * Raw value; clamping against maxAdjust happens only in updateGeometry.
     */
    private double adjValue = DEFAULT_ADJ;

    private double maxAdjust;
    private double triangleRightX;
    private double adjustX;
    private double rectLeft;
    private double rectRight;
    private double halfHeight;

    public Arrow() {
    }

    public Arrow(double adjValue) {
        this();
        this.adjValue = adjValue;
    }

    public Arrow(Map adjustValues) {
        this();
        // A missing key keeps the default, and a value that is not a Double throws
        // ClassCastException.
        Double adjValue = (Double) adjustValues.get(ADJ_KEY);
        if (adjValue != null) {
            this.adjValue = adjValue;
        }
    }

    @Override
    public void updateGeometry() {
        // The limit lets adjustX reach the full width: for width 200 and height 100 it is 200000.
        maxAdjust = 100000 * width / Math.min(width, height);
        double adjust = adjValue < 0 ? 0 : adjValue > maxAdjust ? maxAdjust : adjValue;

        // 100000 stands for the whole shorter side, so the default 50000 on a 200 by 100 shape
        // gives 50.
        adjustX = adjust * Math.min(width, height) / 100000;

        triangleRightX = 0 + width - adjustX;
        // Half of triangleRightX, not half of the height; in the example it is 75, and the top and
        // bottom connection sites sit at that x.
        halfHeight = 1.0 * triangleRightX / 2;

        // While the head base is right of the notch, the rectangle spans the two (50 to 150 in the
        // example). Once adjustX passes half the width, for example 150 with its base at 50, it
        // falls back to 0 to the full width.
        rectLeft = triangleRightX + 0 - adjustX > 0 ? adjustX : 0;
        rectRight = triangleRightX + 0 - adjustX > 0 ? triangleRightX : width;
    }

    @Override
    public IntRect buildGeometry() {
        return new IntRect((int) rectLeft, 0, (int) rectRight, (int) height);
    }

    @Override
    public List getCommands() {
        List paths = new ArrayList();

        GeometryPath path = new GeometryPath();
        // Outline in order: top-left corner, top of the head base, tip, bottom of the head base,
        // bottom-left corner, then the notch point adjustX in from the left.
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(triangleRightX, 0));
        path.addCommand(new LineTo(width, height / 2));
        path.addCommand(new LineTo(triangleRightX, height));
        path.addCommand(new LineTo(0, height));
        path.addCommand(new LineTo(adjustX, height / 2));
        path.addCommand(new ClosePath());
        paths.add(path);

        return paths;
    }

    public List getAdjustHandles() {
        List adjustHandles = new ArrayList();

        // Handle at the top of the head base, carrying the raw value and the maxAdjust from the
        // last updateGeometry.
        XYAdjustHandle handle = new XYAdjustHandle(triangleRightX, 0);
        handle.setAdjustX(adjValue);
        handle.setMinX(0.0);
        handle.setMaxX(maxAdjust);

        adjustHandles.add(handle);

        return adjustHandles;
    }

    public List getConnectionSites() {
        List connectionSites = new ArrayList();

        // Sites at top, notch, bottom and tip.
        connectionSites.add(new ConnectionSite(16200000, halfHeight, 0));
        connectionSites.add(new ConnectionSite(10800000, adjustX, height / 2));
        connectionSites.add(new ConnectionSite(5400000, halfHeight, height));
        connectionSites.add(new ConnectionSite(0, width, height / 2));

        return connectionSites;
    }
}
