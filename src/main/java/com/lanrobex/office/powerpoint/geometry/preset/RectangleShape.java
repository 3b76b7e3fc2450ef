/*
 * Draws a plain rectangle: a single path over a 1x1 space that covers the whole box, the full box
 * as its rectangle, no handles, and four connection sites at the side midpoints. Nothing is
 * derived, so updateGeometry is empty and the other methods read width and height directly.
 */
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

public class RectangleShape extends Shape {


	public RectangleShape() {	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect(0, 0, (int)width, (int)height);
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public List getCommands() {
		List result = new ArrayList();

        GeometryPath path = new GeometryPath();

        // In the unit path space each corner is 0 or 1 on each axis.
        path.setWidth(1.0);
        path.setHeight(1.0);

		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(1, 0));
		path.addCommand(new LineTo(1, 1));
		path.addCommand(new LineTo(0, 1));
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

		// Angles are in 60000ths of a degree: 270 at the top midpoint, 180 on the left, 90 at the
		// bottom and 0 on the right.
		result.add(new ConnectionSite(16200000, width / 2.0, 0));
		result.add(new ConnectionSite(10800000, 0, height / 2.0));
		result.add(new ConnectionSite(5400000, width / 2.0, height));
		result.add(new ConnectionSite(0, width, height / 2.0));

        return result;
    }

	@Override
	public void updateGeometry() {
	}
}
