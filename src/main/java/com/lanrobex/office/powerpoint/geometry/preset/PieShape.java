/*
 * Builds an ellipse-based path directly in shape units, with a text rectangle inscribed in the
 * ellipse and four connection sites. updateGeometry computes the rectangle edges and a sweep
 * angle, which buildGeometry and getCommands read, so it must run first.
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

public class PieShape extends Shape {

	private double top;
	private double left;
	private double right;
	private double bottom;
	private double angle;

	@Override
	public void updateGeometry() {

		// offsets of the point on the ellipse at 45 degrees
		double deltaX = (width / 2.0)
				* Math.cos(Math.toRadians(45.0));
		double deltaY = (height / 2.0)
				* Math.sin(Math.toRadians(45.0));
		// For a 200x100 shape, deltaX is about 70.71 and deltaY about 35.36, so the rectangle runs
		// from (29.29, 14.64) to (170.71, 85.36).
		left = width / 2.0 + 0.0 - deltaX;
		right = deltaX + width / 2.0 - 0.0;
		top = height / 2.0 + 0.0 - deltaY;
		bottom = height / 2.0 + deltaY - 0.0;

		// Degrees times 60000 gives 60000ths of a degree. A 200x100 shape gives about 26.57
		// degrees, or about 1594000, and a square gives 2700000.
		angle = (60000.0 * Math.toDegrees(Math.atan2(height, width)));
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect((int) left, (int) top, (int) right, (int) bottom);
	}

	@Override
	public List getCommands() {
		List l = new ArrayList();

		GeometryPath p = new GeometryPath();

		// Starts at the bottom centre, and three quarter arcs pass the left, top and right
		// extremes. A final arc of the computed angle then continues from the right side.
		p.addCommand(new MoveTo(width / 2, height));
		p.addCommand(new ArcToCommand(width / 2, height / 2,
				5400000.0, 5400000.0));
		p.addCommand(new ArcToCommand(width / 2, height / 2,
				10800000.0, 5400000.0));
		p.addCommand(new ArcToCommand(width / 2, height / 2,
				16200000.0, 5400000.0));
		p.addCommand(new ArcToCommand(width / 2, height / 2, 0,
				angle));
		p.addCommand(new LineTo(width, bottom));
		p.addCommand(new LineTo(width, height));
		p.addCommand(new ClosePath());

		l.add(p);

		return l;
	}

	public List getAdjustHandles() {
		return new ArrayList();
	}

	public List getConnectionSites() {
		List l = new ArrayList();
		l.add(new ConnectionSite(16200000.0, width / 2, 0));
		l.add(new ConnectionSite(10800000.0, 0, height / 2));
		l.add(new ConnectionSite(5400000.0, width / 2, height));
		l.add(new ConnectionSite(0.0, width, height / 2));
		return l;
	}

}
