/*
 * Draws a box whose top-left corner is cut off along a diagonal, one fifth of each side long, in a
 * 5x5 path space. It reports the box below its top fifth as its rectangle. Nothing is derived, so
 * updateGeometry is empty.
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

public class SnipShape extends Shape {


	public SnipShape() {	}

	@Override
	public IntRect buildGeometry() {
		// Starts one fifth down, below the cut: a 100x50 box gives 0, 10, 100, 50.
		return new IntRect(0, (int)(height / 5), (int)width, (int)height);
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public List getCommands() {
		List result = new ArrayList();

        GeometryPath path = new GeometryPath();

        path.setWidth(5.0);
        path.setHeight(5.0);

		// The cut runs from 0,1 to 1,0, so on a 100x50 box it goes from y 10 on the left edge to x
		// 20 on the top edge.
		path.addCommand(new MoveTo(0, 1));
		path.addCommand(new LineTo(1, 0));
		path.addCommand(new LineTo(5, 0));
        path.addCommand(new LineTo(5, 5));
		path.addCommand(new LineTo(0, 5));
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
