/*
 * Draws two arcs, one placed near the top of the box and one near the bottom. Their size comes
 * from an adjust value clamped to 50000..99000 as a share of height. updateGeometry scales the
 * clamped value into RO, halves it into innerRadius, and sets the start heights Y and y1 at
 * innerRadius from the top and bottom edges. getCommands and getAdjustHandles read innerRadius, Y
 * and y1, so they see 0 until updateGeometry has run.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlockArcShape extends Shape {
    public static final String ADJ_KEY = "adj";
    public static final double DEFAULT_ADJ = 60000;

    private double adjust = DEFAULT_ADJ;

    public BlockArcShape() {
        super();
    }

    public BlockArcShape(double adjust) {
        this();
        this.adjust = adjust;
    }

    /**
     * A missing "adj" entry keeps DEFAULT_ADJ (60000). A non-Double entry fails the cast with a
     * ClassCastException.
     */
    public BlockArcShape(Map adjusts) {
        this();
        Double value = (Double) adjusts.get(ADJ_KEY);
        if (value != null) {
            adjust = value;
        }
    }

    @Override
    public void updateGeometry() {
        // clamp the adjust value to [50000, 99000]
        final double RO = (!(adjust < 50000) ? adjust > 99000 ? 99000 : adjust : 50000) * height / 100000;

        X = 0 + RO - 0;
        // the inner radius is kept in its own field so the shape's width stays intact
        innerRadius = RO * 1 / 2;
        Y = innerRadius + 0 - 0;
        // y1 mirrors Y about the horizontal midline, so the two arcs start at equal distances from
        // the top and bottom edges.
        y1 = height + 0 - innerRadius;
    }

    @Override
    public IntRect buildGeometry() {
        return null;
    }

    @Override
    public List<GeometryPath> getCommands() {
        List<GeometryPath> paths = new ArrayList<GeometryPath>();

        GeometryPath path = new GeometryPath();
        path.addCommand(new MoveTo(0, Y));
        // The two radius arguments are innerRadius / 2 and innerRadius, which is 30 and 60 in the
        // example above. The angle arguments are constants, so only the arc's size and start
        // height change with adjust.
        path.addCommand(new ArcToCommand(innerRadius / 2, innerRadius, 10800000,
                -21599999));
        paths.add(path);

        // The second path repeats the first command set, starting from y1 instead of Y.
        path = new GeometryPath();
        path.addCommand(new MoveTo(0, y1));
        path.addCommand(new ArcToCommand(innerRadius / 2, innerRadius, 10800000,
                -21599999));
        paths.add(path);

        return paths;
    }

    private double X;
    private double Y;
    private double y1;
    private double innerRadius;

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

        // Uses the inner radius, so the handle position depends on a prior updateGeometry
        // call.
        AdjustHandle handle = new AdjustHandle(innerRadius / 2, innerRadius / 2);
        // The handle reports the raw adjust, not the clamped value used for the radii.
        handle.setAdjustY(adjust);
        handle.setMinY(50000);
        handle.setMaxY(99000);
        handles.add(handle);

        return handles;
    }

    /**
     * Returns a new empty list on every call.
     */
    public List<Object> getConnectionSites() {
        return new ArrayList<Object>();
    }

}
