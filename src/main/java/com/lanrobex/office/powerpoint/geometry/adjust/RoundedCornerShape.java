/*
 * Draws a flat line across the top edge and a rounded line lower down, set by one adjust value
 * clamped to 60000..100000 as a share of height. updateGeometry turns the clamped value into y1.
 * getCommands builds one path along the top edge and another that starts at (0, y1) and uses an
 * ArcSegment built from the bottom-centre point (width / 2, height) and the right-edge point
 * (width, y1). y1 is 0 until updateGeometry runs.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcSegment;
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
    public static final double DEFAULT_ADJ = 60000;

    private double adjust = DEFAULT_ADJ;

    public RoundedCornerShape() {
        super();
    }

    public RoundedCornerShape(double adjust) {
        this();
        this.adjust = adjust;
    }

    /**
     * A missing "adj" entry keeps DEFAULT_ADJ (60000). A non-Double value throws a
     * ClassCastException at the cast.
     */
    public RoundedCornerShape(Map adjusts) {
        this();
        Double value = (Double) adjusts.get(ADJ_KEY);
        if (value != null) {
            adjust = value;
        }
    }

    @Override
    public void updateGeometry() {
        final double height = this.height;
        // clamp the adjust value to [60000, 100000]
        final double W_adj = !(adjust < 60000) ? adjust > 100000 ? 100000 : adjust : 60000;
        y1 = W_adj * height / 100000 + 0 - 0;
    }

    @Override
    public IntRect buildGeometry() {
        return null;
    }

    @Override
    public List<GeometryPath> getCommands() {
        List<GeometryPath> paths = new ArrayList<GeometryPath>();

        GeometryPath path = new GeometryPath();
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(width, 0));
        paths.add(path);

        path = new GeometryPath();
        // Both ends of the rounded path sit at y1, so they mirror each other across the vertical
        // centre line.
        path.addCommand(new MoveTo(0, y1));
        path.addCommand(new ArcSegment(width / 2, height, width, y1));
        paths.add(path);

        return paths;
    }

    private double y1;

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

        // The handle reports the raw adjust, while updateGeometry uses the clamped copy.
        AdjustHandle handle = new AdjustHandle(0, 0);
        handle.setAdjustY(adjust);
        handle.setMinY(60000);
        handle.setMaxY(100000);
        handles.add(handle);

        return handles;
    }

    /**
     * Builds and returns a new empty list on every call.
     */
    public List<Object> getConnectionSites() {
        return new ArrayList<Object>();
    }

}
