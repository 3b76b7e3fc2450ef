/*
 * All three paths share the top ellipse, which has horizontal radius width/2 and vertical radius
 * radius. The first is a filled, unstroked body. The second redraws the full top ellipse with a
 * Lighten fill. The third is an unfilled outline traced over both. updateGeometry clamps the
 * adjust value against the aspect ratio and stores the radius, the inner rectangle edges and the
 * handle limit. Every other method reads those fields, so updateGeometry must run first and after
 * each resize.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

/**
 * The can (cylinder) preset, which ShapeFactory keys as "Can": body, lightened top ellipse and
 * outline, the ellipse's height set by one adjust value.
 */
public class Moon extends Shape {
    public static final String ADJ_KEY = "adj";

    public static final double DEFAULT_ADJ = 25000.0;

    /**
     * Raw value, kept unclamped and handed back as the handle's value.
     */
    private double adjValue = DEFAULT_ADJ;

    private double radius;
    private double maxAdjust;

    private double topY;
    private double bottomY;

    public Moon() {
    }

    public Moon(double adjValue) {
        this();
        this.adjValue = adjValue;
    }

    public Moon(Map adjustValues) {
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
        // Scaled by height over the shorter side so the radius can reach height/4: for width 100
        // and height 200 the limit is 100000, giving radius 50.
        maxAdjust = 50000 * height / Math.min(width, height);
        double adjust = adjValue < 0 ? 0 : adjValue > maxAdjust ? maxAdjust : adjValue;

        // The default 25000 on a 100 by 200 shape gives radius 12.5.
        radius = adjust * Math.min(width, height) / 200000;

        // topY is twice the radius, the bottom of the top ellipse (25 in the example), and bottomY
        // is the centre line of the bottom arc (200 - 12.5 = 187.5).
        topY = radius + radius - 0;
        bottomY = height + 0 - radius;
    }

    @Override
    public IntRect buildGeometry() {
        return new com.lanrobex.office.powerpoint.support.IntRect(0, (int) topY, (int) width, (int) bottomY);
    }

    @Override
    public List getCommands() {
        List paths = new ArrayList();

        GeometryPath path = new GeometryPath();
        path.setExtrusionOk(false);
        path.setStroke(false);
        path.addCommand(new MoveTo(0, radius));
        // A half sweep of -10800000 from the left point ends at the right point. The line drops
        // down the right side, and the bottom half-arc returns to the left before ClosePath seals
        // the body.
        path.addCommand(new ArcToCommand(width / 2, radius, 10800000, -10800000));
        path.addCommand(new LineTo(width, bottomY));
        path.addCommand(new ArcToCommand(width / 2, radius, 0, 10800000));
        path.addCommand(new ClosePath());
        paths.add(path);

        path = new GeometryPath();
        path.setExtrusionOk(false);
        path.setFill(FillMode.Lighten);
        path.setStroke(false);
        path.addCommand(new MoveTo(0, radius));
        // Two half sweeps from the left point trace the whole top ellipse.
        path.addCommand(new ArcToCommand(width / 2, radius, 10800000, 10800000));
        path.addCommand(new ArcToCommand(width / 2, radius, 0, 10800000));
        path.addCommand(new ClosePath());
        paths.add(path);

        path = new GeometryPath();
        path.setExtrusionOk(false);
        path.setFill(FillMode.None);
        // Starts at the right point, goes around the whole top ellipse, down the right side, along
        // the bottom arc and up the left side; it has no ClosePath, so the path stays open.
        path.addCommand(new MoveTo(width, radius));
        path.addCommand(new ArcToCommand(width / 2, radius, 0, 10800000));
        path.addCommand(new ArcToCommand(width / 2, radius, 10800000, 10800000));
        path.addCommand(new LineTo(width, bottomY));
        path.addCommand(new ArcToCommand(width / 2, radius, 0, 10800000));
        path.addCommand(new LineTo(0, radius));
        paths.add(path);


        return paths;
    }

    public List getAdjustHandles() {
        List adjustHandles = new ArrayList();

        // Vertical handle at topY, with the raw value and the maxAdjust from the last
        // updateGeometry.
        XYAdjustHandle handle = new XYAdjustHandle(width / 2, topY);
        handle.setAdjustY(adjValue);
        handle.setMinY(0.0);
        handle.setMaxY(maxAdjust);

        adjustHandles.add(handle);

        return adjustHandles;
    }

    public List getConnectionSites() {
        List connectionSites = new ArrayList();

        // The first two sites share angle 16200000, one at the bottom of the top ellipse and one
        // at the top edge.
        connectionSites.add(new ConnectionSite(16200000, width / 2, topY));
        connectionSites.add(new ConnectionSite(16200000, width / 2, 0));
        connectionSites.add(new ConnectionSite(10800000, 0, height / 2));
        connectionSites.add(new ConnectionSite(5400000, width / 2, height));
        connectionSites.add(new ConnectionSite(0, width, height / 2));

        return connectionSites;
    }
}
