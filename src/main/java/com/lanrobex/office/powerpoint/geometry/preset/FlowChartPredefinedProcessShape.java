/*
 * Draws a box with two vertical lines set in by one eighth of the width from each side, and
 * reports the strip between them as its rectangle. updateGeometry derives only innerWidth, and
 * only buildGeometry reads it. The paths use their own 1x1 and 8x8 spaces. They come as a fill
 * without stroke, the two lines without fill, then the stroked outline.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

public class FlowChartPredefinedProcessShape extends Shape {

	private double innerWidth;

	public FlowChartPredefinedProcessShape() {
	}

	@Override
	public IntRect buildGeometry() {
		// Left and right are the inner lines at 1/8 and 7/8 of the width: an 80-wide box gives 10
		// and 70, with full height. The int casts truncate.
		return new IntRect((int) (width / 8), 0, (int) innerWidth, (int) height);
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public List getCommands() {
		List result = new ArrayList();

		GeometryPath path = new GeometryPath();
		path.setExtrusionOk(false);
		path.setWidth(1.0);
		path.setHeight(1.0);
		path.setStroke(false);

		path.addCommand(new MoveTo(0,0));
		path.addCommand(new LineTo(1,0));
		path.addCommand(new LineTo(1,1));
		path.addCommand(new LineTo(0,1));
		path.addCommand(new ClosePath());

		result.add(path);

		path = new GeometryPath();
		path.setExtrusionOk(false);
		path.setFill(FillMode.None);
		// An 8x8 space lets the two lines sit at the whole numbers 1 and 7.
		path.setWidth(8.0);
		path.setHeight(8.0);

		path.addCommand(new MoveTo(1,0));
		path.addCommand(new LineTo(1,8));

		path.addCommand(new MoveTo(7,0));
		path.addCommand(new LineTo(7,8));

		result.add(path);

		path = new GeometryPath();
		path.setFill(FillMode.None);
		path.setWidth(1.0);
		path.setHeight(1.0);

		path.addCommand(new MoveTo(0,0));
		path.addCommand(new LineTo(1,0));
		path.addCommand(new LineTo(1,1));
		path.addCommand(new LineTo(0,1));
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
		// The right edge of the strip as an x coordinate, not a width.
		innerWidth = width * (0.875);
	}
}
