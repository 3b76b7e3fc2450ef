/*
 * Draws an ellipse that fills the box, with an X across it whose four ends lie on the ellipse at
 * 45 degrees from its axes. updateGeometry computes those four end coordinates from the inherited
 * width and height. buildGeometry, the cross path and getConnectionSites read them, so
 * updateGeometry must run first. getCommands returns the filled ellipse without stroke, the
 * unfilled cross, then the stroked ellipse.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class DonutShape extends Shape {

	private double leftX;
	private double topY;
	private double bottomY;
	private double rightX;

	public DonutShape() {
	}

	@SuppressWarnings({"unchecked"})
	public List getAdjustHandles() {
		return new ArrayList();
	}

	@Override
	public IntRect buildGeometry() {
		// The rectangle whose corners are the four ends of the cross, so it is inscribed in the
		// ellipse.
		return new IntRect((int) leftX, (int) topY, (int) rightX, (int) bottomY);
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public List getCommands() {
		List result = new ArrayList();

		GeometryPath path;

		// the big path that fills
		path = new GeometryPath();

		path.setExtrusionOk(false);
		path.setStroke(false);

		// Four quarter arcs with radii of half the box, starting at the left middle. Angles are in
		// 60000ths of a degree, so 10800000 is 180 and each sweep of 5400000 is 90.
		path.addCommand(new MoveTo(0, height / 2));
		path.addCommand(new ArcToCommand(width / 2, height / 2, 10800000, 5400000));
		path.addCommand(new ArcToCommand(width / 2, height / 2, 16200000, 5400000));
		path.addCommand(new ArcToCommand(width / 2, height / 2, 0, 5400000));
		path.addCommand(new ArcToCommand(width / 2, height / 2, 5400000, 5400000));
		path.addCommand(new ClosePath());

		result.add(path);

		// the cross
		path = new GeometryPath();
		path.setExtrusionOk(false);
		path.setFill(FillMode.None);

		path.addCommand(new MoveTo(leftX, topY));
		path.addCommand(new LineTo(rightX, bottomY));

		// A second MoveTo starts the other diagonal as a separate segment rather than joining it
		// to the first.
		path.addCommand(new MoveTo(rightX, topY));
		path.addCommand(new LineTo(leftX, bottomY));

		result.add(path);

		path = new GeometryPath();
		path.setFill(FillMode.None);

		path.addCommand(new MoveTo(0, height / 2));
		path.addCommand(new ArcToCommand(width / 2, height / 2, 10800000, 5400000));
		path.addCommand(new ArcToCommand(width / 2, height / 2, 16200000, 5400000));
		path.addCommand(new ArcToCommand(width / 2, height / 2, 0, 5400000));
		path.addCommand(new ArcToCommand(width / 2, height / 2, 5400000, 5400000));
		path.addCommand(new ClosePath());

		result.add(path);

		return result;
	}

	@SuppressWarnings({"unchecked"})
	public List getConnectionSites() {
		List result = new ArrayList();

		// Eight sites: the four side midpoints and the four cross ends, ordered anticlockwise from
		// the top.
		result.add(new ConnectionSite(16200000, width / 2.0, 0));
		result.add(new ConnectionSite(16200000, leftX, topY));
		result.add(new ConnectionSite(10800000, 0, height / 2.0));
		result.add(new ConnectionSite(5400000, leftX, bottomY));
		result.add(new ConnectionSite(5400000, width / 2.0, height));
		result.add(new ConnectionSite(5400000, rightX, bottomY));
		result.add(new ConnectionSite(0, width, height / 2.0));
		result.add(new ConnectionSite(16200000, rightX, topY));

		return result;
	}

	@Override
	public void updateGeometry() {
		// The value is 45 degrees in radians. cos and sin below hold the horizontal and vertical
		// offsets of the 45-degree points from the centre.
		double halfDegrees = Math.toRadians(45);
		double cos = width / 2 * Math.cos(halfDegrees);
		double sin = height / 2 * Math.sin(halfDegrees);

		// Example: a 200x100 box gives offsets 70.71 and 35.36, so leftX 29.29, rightX 170.71,
		// topY 14.64 and bottomY 85.36.
		leftX = (0 + width / 2 - cos);
		rightX = (0 + width / 2 + cos - 0);
		topY = (0 + height / 2 - sin);
		bottomY = (0 + height / 2 + sin - 0);

	}
}
