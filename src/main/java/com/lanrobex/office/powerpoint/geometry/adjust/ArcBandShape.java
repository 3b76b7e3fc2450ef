/*
 * Turns one adjust value into a band made of an upper arc and a bottom line. updateGeometry clamps
 * the value to 0..50000 and converts it into the height y1 as a share of the inherited height.
 * getCommands reads y1, width and height to build two paths: one starts at the left edge at y1 and
 * uses an ArcSegment through the top-centre point and the right edge at y1, and the other runs
 * along the bottom edge. Until updateGeometry runs, y1 keeps its default of 0.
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

public class ArcBandShape extends Shape {
    public static final String ADJ_KEY = "adj";
    public static final double DEFAULT_ADJ = 40000;

    private double adjust = DEFAULT_ADJ;

    public ArcBandShape() {
        super();
    }

    public ArcBandShape(double adjust) {
        this();
        this.adjust = adjust;
    }

    /**
     * A missing "adj" key keeps DEFAULT_ADJ. A value under that key that is not a Double fails the
     * cast with a ClassCastException, and a null map fails on the get call.
     */
    public ArcBandShape(Map adjusts) {
        this();
        Double value = (Double) adjusts.get(ADJ_KEY);
        if (value != null) {
            adjust = value;
        }
    }

    @Override
    public void updateGeometry() {
        final double height = this.height;
        // clamp the adjust value to [0, 50000]
        double W_adj = 50000;
        if (adjust < 0) {
            W_adj = 0;
        } else if (!(adjust > 50000)) {
            W_adj = adjust;
        }

        // The adjust is a share of height scaled by 100000. For example, adjust 40000 with height
        // 200 gives y1 = 40000 * 200 / 100000 = 80.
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
        path.addCommand(new MoveTo(0, y1));
        // The same y1 is used at both ends, so the arc's two end points sit at equal heights on
        // the left and right edges.
        path.addCommand(new ArcSegment(width / 2, 0, width, y1));
        paths.add(path);

        path = new GeometryPath();
        path.addCommand(new MoveTo(0, height));
        path.addCommand(new LineTo(width, height));
        paths.add(path);

        return paths;
    }

    private double y1;

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

        // The handle reports the raw adjust, not the clamped one, together with the same 0..50000
        // bounds that updateGeometry applies.
        AdjustHandle handle = new AdjustHandle(0, 0);
        handle.setAdjustY(adjust);
        handle.setMinY(0);
        handle.setMaxY(50000);
        handles.add(handle);

        return handles;
    }

    /**
     * A new empty list is built on each call, so no connection sites are offered.
     */
    public List<Object> getConnectionSites() {
        return new ArrayList<Object>();
    }

}
