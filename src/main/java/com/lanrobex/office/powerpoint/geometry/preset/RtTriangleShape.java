package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

/**
 * Triangle preset shape with no adjust values and no handles.
 */
public class RtTriangleShape extends Shape {
    // these values are calculated in updateGeometry()

    private double leftX;
    /**
     * leftX is never assigned, so the text box left edge stays at 0.
     */
    private double centerY;
    /**
     * Right edge of the text box, 7/12 of the width.
     */
    private double centerX;
    private double bottomY;

    /**
     * Constructor.
     */
    public RtTriangleShape() {
        super();
    }

    /**
     * Update the geometry, required if any of the dimensions change.
     */
    @Override
    public void updateGeometry() {
        // calculate value for text inset
        {
            // Text box runs from 7/12 to 11/12 of the height and across the lower-left part, e.g.
            // height 120 gives y from 70 to 110.
            centerY = 0 + height * 7 / 12;
            // At y = 7/12 of the height the hypotenuse from (0,0) to (width,height) is at x = 7/12
            // of the width, so the box's top-right corner lies exactly on it.
            centerX = 0 + width * 7 / 12;
            bottomY = 0 + height * 11 / 12;
        }

    }

    /**
     * Build the bounding rectangle for the shape. Used to calculate the
     * location of the text box.
     */
    @Override
    public IntRect buildGeometry() {
        // Values are truncated to int; height 100 gives 58.33 and 91.67, which become 58 and 91.
        return new IntRect((int) leftX, (int) centerY, (int) centerX, (int) bottomY);
    }

    /**
     * Return a list of {@link GeometryPath} defining the shape.
     */
    @Override
    public List getCommands() {
        List l = new ArrayList();
        GeometryPath p = new GeometryPath();
        // Right triangle with its right angle at the bottom-left corner.
        p.addCommand(new MoveTo(0, height));
        p.addCommand(new LineTo(0, 0));
        p.addCommand(new LineTo(width, height));
        p.addCommand(new ClosePath());
        l.add(p);
        return l;
    }

    /**
     * Return a list of {@link AdjustHandle}.
     */
    public List getAdjustHandles() {
        // Always empty; this shape has no adjustable parameter.
        return new ArrayList();
    }

    /**
     * Return a list of {@link ConnectionSite}.
     */
    public List getConnectionSites() {
        List l = new ArrayList();
        // Angles are in 60000ths of a degree: 1.62E07 is 270, 1.08E07 is 180 and 5.4E06 is 90. The
        // sites are the top vertex, the left midpoint and three points along the bottom.
        l.add(new ConnectionSite(1.62E07, 0, 0));
        l.add(new ConnectionSite(1.08E07, 0, height / 2.0));
        l.add(new ConnectionSite(5.4E06, 0, height));
        l.add(new ConnectionSite(5.4E06, width / 2.0, height));
        l.add(new ConnectionSite(5.4E06, width, height));
        // Site at the midpoint of the hypotenuse, facing angle 0.
        l.add(new ConnectionSite(0, width / 2.0, height / 2.0));
        return l;
    }
}
