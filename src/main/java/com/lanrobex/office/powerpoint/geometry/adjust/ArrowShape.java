/*
 * Draws two straight lines across the box, with their ends set by one adjust value clamped to
 * 28569..100000 as a share of height. updateGeometry sets shaftY to that share and headY to the
 * remaining height. getCommands then draws one line from the top-left corner to (width, headY) and
 * another from (0, shaftY) to the bottom-right corner. The lines use whatever the last
 * updateGeometry call stored, and both fields are 0 before the first call.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArrowShape extends Shape {
    public static final String ADJ_KEY = "adj";
    public static final double DEFAULT_ADJ = 44445;


    private double adjust = DEFAULT_ADJ;
    private double shaftY;
    private double headY;

    public ArrowShape() {
        super();
    }

    public ArrowShape(double adjust) {
        this();
        this.adjust = adjust;
    }

    /**
     * A missing key leaves DEFAULT_ADJ (44445) in place. An entry of another type throws a
     * ClassCastException at the cast.
     */
    public ArrowShape(Map adjusts) {
        this();
        Double value = (Double) adjusts.get(ADJ_KEY);
        if (value != null) {
            adjust = value;
        }
    }

    @Override
    public void updateGeometry() {
        // clamp the adjust value to [28569, 100000]
        final double H_2 = (!(adjust < 28569) ? adjust > 100000 ? 100000 : adjust : 28569) * height / 100000;
        shaftY = 0 + H_2 - 0;
        // Because headY is measured up from the bottom by the same amount that shaftY is measured
        // down from the top, the two lines mirror each other about the box's horizontal midline.
        headY = height + 0 - H_2;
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
        path.addCommand(new LineTo(width, headY));
        paths.add(path);
        path = new GeometryPath();
        path.addCommand(new MoveTo(0, shaftY));
        path.addCommand(new LineTo(width, height));
        paths.add(path);

        return paths;
    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

        // The handle carries the unclamped adjust, with the same bounds that updateGeometry clamps
        // to.
        AdjustHandle handle = new AdjustHandle(0, 0);
        handle.setAdjustY(adjust);
        handle.setMinY(28569);
        handle.setMaxY(100000);
        handles.add(handle);

        return handles;
    }

    /**
     * Each call builds a fresh, empty list.
     */
    public List<Object> getConnectionSites() {
        return new ArrayList<Object>();
    }

}
