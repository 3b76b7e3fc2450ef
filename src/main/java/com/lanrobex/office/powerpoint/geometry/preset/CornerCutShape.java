/*
 * Builds an outline starting at the origin: an arc with horizontal radius width and vertical
 * radius cornerSize, a straight run down the right side, and a second arc with the same radii. The
 * outline is drawn twice, once filled without stroke and once with fill off and left open.
 * updateGeometry clamps the adjustment against a limit derived from height and the shorter side,
 * then derives cornerSize and the stored points. The other methods read only these fields plus
 * width and height, so updateGeometry must run first after any change.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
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
import java.util.Map;

public class CornerCutShape extends Shape {
    public static final String ADJ_KEY = "adj";

    public static final double DEFAULT_ADJ = 8333;

    private double adjust = DEFAULT_ADJ;

    // these values are calculated in updateGeometry()

    private double maxAdjust;
    /**
     * Vertical radius of both arcs, and the y position of the adjust handle.
     */
    private double cornerSize;

    private double outerX;
    private double innerX, innerY;
    private double outerY;

    public CornerCutShape() {
        super();
    }

    public CornerCutShape(double adj) {
        this();
        adjust = adj;
    }

    public CornerCutShape(Map adjustments) {
        this();
        Double adjVal = (Double) adjustments.get(ADJ_KEY);
        if (adjVal != null) {
            adjust = adjVal;
        }
    }

    @Override
    public void updateGeometry() {
        // The limit is 50000 when height is the shorter side and grows with height/width
        // otherwise; width 500 and height 1000 give 100000.
        maxAdjust = 50000 * height / Math.min(width, height);

        // Clamp to 0..maxAdjust. With width 500, height 1000 and adjust 8333, adj1 stays 8333 and
        // cornerSize = 8333 * 500 / 100000 ≈ 41.67.
        double adj1 = adjust < 0 ? 0 : adjust > maxAdjust ? maxAdjust : adjust;
        cornerSize = adj1 * Math.min(width, height) / 100000;

        // end of the straight right edge
        {
            // Used as the y coordinate where the straight right edge ends, cornerSize above
            // height; with height 1000 and cornerSize 41.67 it is 958.33.
            outerX = 0 + height - cornerSize;
        }

        // calculate value for text inset
        {
            // innerX is width scaled by cos 45 degrees. innerY and outerY move in from the top and
            // bottom by cornerSize minus its 45-degree component; cornerSize 41.67 gives aOfC ≈
            // 29.46, innerY ≈ 12.21 and outerY ≈ 987.79.
            double bOfC = width * Math.cos(Math.toRadians(45));
            double aOfC = cornerSize * Math.sin(Math.toRadians(45));
            innerX = bOfC;
            innerY = 0 + cornerSize - aOfC;
            outerY = 0 + height + aOfC - cornerSize;
        }

    }

    @Override
    public IntRect buildGeometry() {
        // The text box spans x 0 to innerX and innerY to outerY, truncated to int.
        return new IntRect(0, (int) innerY, (int) innerX, (int) outerY);
    }

    // return a list of Commands
    @Override
    public List getCommands() {
        List l = new ArrayList();
        GeometryPath p = new GeometryPath();
        // The first path supplies only the fill; its stroke is off.
        p.setExtrusionOk(false);
        p.setStroke(false);
        p.addCommand(new MoveTo(0, 0));
        p.addCommand(new ArcToCommand(width, cornerSize, 1.62E07, 5.4E06));
        p.addCommand(new LineTo(width, outerX));
        p.addCommand(new ArcToCommand(width, cornerSize, 0, 5.4E06));
        p.addCommand(new ClosePath());
        l.add(p);

        GeometryPath p2 = new GeometryPath();
        // The second path repeats the same commands with fill off and no ClosePath, so its outline
        // is left open.
        p2.setFill(FillMode.None);
        p2.addCommand(new MoveTo(0, 0));
        p2.addCommand(new ArcToCommand(width, cornerSize, 1.62E07, 5.4E06));
        p2.addCommand(new LineTo(width, outerX));
        p2.addCommand(new ArcToCommand(width, cornerSize, 0, 5.4E06));
        l.add(p2);

        return l;
    }

    public List getAdjustHandles() {
        List l = new ArrayList();
        {
            // The handle sits at (width, cornerSize) and moves vertically within 0..maxAdjust. It
            // therefore depends on updateGeometry having set maxAdjust.
            AdjustHandle ah = new AdjustHandle(width, cornerSize);
            ah.setAdjustY(adjust);
            ah.setMinY(0);
            ah.setMaxY(maxAdjust);
            l.add(ah);
        }
        return l;
    }

    public List getConnectionSites() {
        List l = new ArrayList();
        // Only three sites: the top-left and bottom-left corners and the middle of the right side.
        l.add(new ConnectionSite(5.4E06, 0, 0));
        l.add(new ConnectionSite(1.62E07, 0, height));
        l.add(new ConnectionSite(1.08E07, width, height / 2.0));
        return l;
    }
}
