/*
 * Draws two diagonal lines whose edge offsets come from one adjust value clamped to 0..71431 as a
 * share of height. updateGeometry turns the clamped value into braceX, an offset down from the
 * top, and braceY, the height minus that offset. getCommands draws one line from (0, braceX) to
 * the top-right corner and another from the bottom-left corner to (width, braceY). The two fields
 * stay at 0 until updateGeometry runs.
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

public class CornerBraceShape extends Shape {
    public static final String ADJ_KEY = "adj";
    public static final double DEFAULT_ADJ = 55555;


    private double adjust = DEFAULT_ADJ;
    private double braceX;
    private double braceY;

    public CornerBraceShape() {
        super();
    }

    public CornerBraceShape(double adjust) {
        this();
        this.adjust = adjust;
    }

    /**
     * A missing "adj" key keeps DEFAULT_ADJ (55555). An entry that is not a Double throws a
     * ClassCastException at the cast.
     */
    public CornerBraceShape(Map adjusts) {
        this();
        Double value = (Double) adjusts.get(ADJ_KEY);
        if (value != null) {
            adjust = value;
        }
    }

    @Override
    public void updateGeometry() {
        // clamp the adjust value to [0, 71431]
        double W_adj = 71431;
        if (adjust < 0) {
            W_adj = 0;
        } else if (!(adjust > 71431)) {
            W_adj = adjust;
        }

        // For example, the default 55555 with height 1000 gives L_1 = 555.55, which makes braceX
        // 555.55 and braceY 444.45.
        final double L_1 = W_adj * height / 100000;
        braceX = 0 + L_1 - 0;
        braceY = 0 + height - L_1;
    }

    @Override
    public IntRect buildGeometry() {
        return null;
    }

    @Override
    public List<GeometryPath> getCommands() {
        List<GeometryPath> paths = new ArrayList<GeometryPath>();

        GeometryPath path = new GeometryPath();
        // braceX is used here as a y coordinate on the left edge, despite its name.
        path.addCommand(new MoveTo(0, braceX));
        path.addCommand(new LineTo(width, 0));
        paths.add(path);

        path = new GeometryPath();
        path.addCommand(new MoveTo(0, height));
        path.addCommand(new LineTo(width, braceY));
        paths.add(path);

        return paths;
    }


    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

        // The handle reports the raw adjust alongside the 0..71431 bounds.
        AdjustHandle handle = new AdjustHandle(0, 0);
        handle.setAdjustY(adjust);
        handle.setMinY(0);
        handle.setMaxY(71431);
        handles.add(handle);

        return handles;
    }

    /**
     * Returns a new empty list on each call.
     */
    public List<Object> getConnectionSites() {
        return new ArrayList<Object>();
    }

}
