/*
 * Builds the drawing of a preset shape: a box the size of the shape holding a triangle whose apex
 * points right. updateGeometry turns width and height into the triangle's coordinates and keeps
 * them in fields. getCommands reads those fields, so it has to run after updateGeometry whenever
 * the size changes, or it draws from stale or zero values.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

/**
 * Rectangle with a triangle inside it.
 */
public class NotchedRectGeometry extends Shape {
    /**
     * Triangle bounds, set only in updateGeometry; they stay 0.0 until it has run.
     */
    private double bottomY;
    private double rightX;
    private double topY;
    private double leftX;
    /**
     * Centers a square whose side is 3/4 of the shorter dimension, so the triangle keeps its
     * proportions on a stretched shape. With width 800 and height 400: v = 150, topY = 50, bottomY
     * = 350, leftX = 250, rightX = 550.
     */
    @Override
    public void updateGeometry() {
        double v = Math.min(width, height) * 3 / 8;
        topY = height / 2 + 0 - v;
        bottomY = height / 2 + v - 0;
        leftX = width / 2 + 0 - v;
        rightX = width / 2 + v - 0;
    }

    /**
     * The int casts drop any fractional part of the size.
     */
    @Override
    public IntRect buildGeometry() {
        return new IntRect(0, 0, (int) width, (int) height);
    }

    @Override
    public List getCommands() {
        // Paths: frame with the triangle cut out, darkened triangle, triangle outline, frame outline
        List<GeometryPath> paths = new ArrayList<GeometryPath>();
        GeometryPath e;
        e = new GeometryPath();
        e.setExtrusionOk(false);
        e.setStroke(false);
        e.addCommand(new MoveTo(0, 0));
        e.addCommand(new LineTo(width, 0));
        e.addCommand(new LineTo(width, height));
        e.addCommand(new LineTo(0, height));
        e.addCommand(new ClosePath());
        // Triangle with its apex at the right middle of the square and its base on the left edge:
        // (550, 200), (250, 50) and (250, 350) in the example.
        e.addCommand(new MoveTo(rightX, height / 2));
        e.addCommand(new LineTo(leftX, topY));
        e.addCommand(new LineTo(leftX, bottomY));
        e.addCommand(new ClosePath());
        paths.add(e);
        e = new GeometryPath();
        e.setExtrusionOk(false);
        e.setFill(FillMode.Darken);
        e.setStroke(false);
        e.addCommand(new MoveTo(rightX, height / 2));
        e.addCommand(new LineTo(leftX, topY));
        e.addCommand(new LineTo(leftX, bottomY));
        e.addCommand(new ClosePath());
        paths.add(e);
        e = new GeometryPath();
        e.setExtrusionOk(false);
        e.setFill(FillMode.None);
        // The outline visits the same three corners in the opposite order to the filled paths.
        e.addCommand(new MoveTo(rightX, height / 2));
        e.addCommand(new LineTo(leftX, bottomY));
        e.addCommand(new LineTo(leftX, topY));
        e.addCommand(new ClosePath());
        paths.add(e);
        e = new GeometryPath();
        e.setFill(FillMode.None);
        e.addCommand(new MoveTo(0, 0));
        e.addCommand(new LineTo(width, 0));
        e.addCommand(new LineTo(width, height));
        e.addCommand(new LineTo(0, height));
        e.addCommand(new ClosePath());
        paths.add(e);
        return paths;
    }

    /**
     * No adjustment handles; each call returns a new empty list.
     */
    public List getHandles() {
        return new ArrayList();
    }

    public List getConnectionSites() {
        List<ConnectionSite> cxns = new ArrayList<ConnectionSite>();
        cxns.add(new ConnectionSite(0, width, height / 2));
        cxns.add(new ConnectionSite(5400000, width / 2, height));
        cxns.add(new ConnectionSite(10800000, 0, height / 2));
        cxns.add(new ConnectionSite(16200000, width / 2, 0));
        return cxns;
    }
}
