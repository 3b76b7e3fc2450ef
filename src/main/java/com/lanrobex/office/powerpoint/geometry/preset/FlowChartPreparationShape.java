/*
 * Draws a hexagon whose left and right points are at mid-height and whose top and bottom edges run
 * from one fifth to four fifths of the width. The rectangle it reports is that middle band at full
 * height. updateGeometry sets innerWidth, which buildGeometry reads, so it must run first. The
 * single path sets no fill, stroke or extrusion, so it keeps the GeometryPath defaults.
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

public class FlowChartPreparationShape extends Shape {

	private double innerWidth;

	public FlowChartPreparationShape() {
	}

	@Override
	public IntRect buildGeometry() {
		// For a 100-wide box this spans x 20 to 80, under the hexagon's top corners.
		return new IntRect((int) (width / 5), 0, (int) innerWidth, (int) height);
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public List getCommands() {
		List result = new ArrayList();

        GeometryPath path = new GeometryPath();
        // A 10x10 path space puts the corners at 2 and 8, one fifth in from each side.
        path.setWidth(10.0);
        path.setHeight(10.0);

        path.addCommand(new MoveTo(0, 5));
        path.addCommand(new LineTo(2, 0));
        path.addCommand(new LineTo(8, 0));
        path.addCommand(new LineTo(10, 5));
        path.addCommand(new LineTo(8, 10));
        path.addCommand(new LineTo(2, 10));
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
		innerWidth = width * 4.0 / 5.0;
	}
}
