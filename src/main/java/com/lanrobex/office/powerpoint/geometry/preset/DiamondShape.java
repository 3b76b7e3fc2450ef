/*
 * Draws a diamond whose points are the midpoints of the box sides, with a horizontal line across
 * its middle, and reports the centre half of the box as its rectangle. updateGeometry derives
 * right and bottom from the inherited width and height and must run before buildGeometry.
 * getCommands works in a fixed 2x2 path space, so it needs no derived values. Its three paths are
 * a fill with no stroke, the middle line with no fill, and the stroked outline.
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

public class DiamondShape extends Shape {

	private double right;
	private double bottom;

	public DiamondShape() {
	}

	@Override
	public IntRect buildGeometry() {
		// Left, top, right, bottom. A 100x60 box gives 25, 15, 75, 45, truncated to int.
		return new IntRect((int) (width / 4), (int) (height / 4), (int) right, (int) bottom);
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public List getCommands() {
		List result = new ArrayList();

		GeometryPath path = new GeometryPath();
		// Path coordinates run from 0 to 2 on each axis, so 1 is the middle of the box.
		path.setExtrusionOk(false);
		path.setWidth(2.0);
		path.setHeight(2.0);
		path.setStroke(false);

		path.addCommand(new MoveTo(0, 1));
		path.addCommand(new LineTo(1, 0));
		path.addCommand(new LineTo(2, 1));
		path.addCommand(new LineTo(1, 2));
		path.addCommand(new ClosePath());

		result.add(path);

		path = new GeometryPath();
		path.setExtrusionOk(false);
		path.setFill(FillMode.None);
		path.setWidth(2.0);
		path.setHeight(2.0);

		path.addCommand(new MoveTo(0, 1));
		// Joins the left and right points of the diamond.
		path.addCommand(new LineTo(2, 1));

		result.add(path);

		path = new GeometryPath();
		path.setFill(FillMode.None);
		path.setWidth(2.0);
		path.setHeight(2.0);

		path.addCommand(new MoveTo(0, 1));
		path.addCommand(new LineTo(1, 0));
		path.addCommand(new LineTo(2, 1));
		path.addCommand(new LineTo(1, 2));
		path.addCommand(new ClosePath());

		result.add(path);

		return result;
	}

	@SuppressWarnings({"unchecked"})
	public List getAdjustHandles() {
		// The shape has no adjustment values, so it has no handles.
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
		right = width * 3 / 4;
		bottom = height * 3 / 4;
	}
}
