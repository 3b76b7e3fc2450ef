/*
 * Draws a banner whose top and bottom edges are waves and whose sides are straight, in a 20x20
 * path space. updateGeometry derives the bottom connection point and the lower edge of the
 * reported rectangle from the inherited height. It must run before buildGeometry and
 * getConnectionSites.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

public class RibbonShape extends Shape {

	private double ribbonTop;
	private double ribbonBottom;
	private double clipBottom;

	public RibbonShape() {
	}

    @Override
    public IntRect buildGeometry() {
        // The band from one fifth to four fifths of the height: a 100-high box gives rows 20 to
        // 80.
        return new IntRect(0,(int)(height/5), (int)width, (int)clipBottom);
    }

    @SuppressWarnings({"unchecked"})
	@Override
	public List getCommands() {
		List result = new ArrayList();

		GeometryPath path = new GeometryPath();

        path.setWidth(20.0);
        path.setHeight(20.0);

        path.addCommand(new MoveTo(0, 2));
        // Each arc has radii 5 by 2. The negative sweep dips to y 4 across x 0 to 10, then the
        // positive one rises to y 0 across x 10 to 20.
        path.addCommand(new ArcToCommand(5, 2, 10800000, (-10800000)));
        path.addCommand(new ArcToCommand(5, 2, 10800000, 10800000));
        path.addCommand(new LineTo(20, 18));
        // The bottom edge mirrors the top, running back from x 20 to 0 between y 16 and 20.
        path.addCommand(new ArcToCommand(5, 2, 0, (-10800000)));
        path.addCommand(new ArcToCommand(5, 2, 0, 10800000));


        path.addCommand(new ClosePath());

		result.add(path);
		return result;
	}

	@SuppressWarnings({"unchecked"})
	public List getAdjustHandles() {
		return new ArrayList();
	}

    @SuppressWarnings({"unchecked"})
    public List getConnectionSites() {
        List result = new ArrayList();

		result.add(new ConnectionSite(16200000, width / 2.0, ribbonTop));
		result.add(new ConnectionSite(10800000, 0, height / 2.0));
		// The bottom site sits at ribbonBottom, 90 percent of the height, inside the lower wave.
		result.add(new ConnectionSite(5400000, width / 2.0, ribbonBottom));
		result.add(new ConnectionSite(0, width, height / 2.0));

        return result;
    }

	@Override
	public void updateGeometry() {
		ribbonBottom = height * 9.0 / 10.0;
		clipBottom = height * 4.0 / 5.0;
	}
}
