/*
 * Describes a shape with a straight top and a curved bottom edge on a fixed grid, with a text
 * rectangle above the curve and four connection sites. updateGeometry scales two of the path's y
 * values to the shape height for buildGeometry and getConnectionSites, so it must run before them.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.CubicBezierTo;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

public class WaveShape extends Shape {

	private double upperY;
	private double lowerY;

	@Override
	public void updateGeometry() {
		// For height 216, upperY is 173.22 and lowerY is 201.72; these are the y values where the
		// curve starts at the right edge and ends at the left edge.
		upperY = height * 17322.0 / 21600.0;
		lowerY = height * 20172.0 / 21600.0;
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect(0, 0, (int) width, (int) upperY);
	}

	@Override
	public List getCommands() {
		List l = new ArrayList();
		// path coordinates are given in a 21600 x 21600 space
		GeometryPath p = new GeometryPath();
		p.setWidth(21600.0);
		p.setHeight(21600.0);
		p.addCommand(new MoveTo(0, 0));
		p.addCommand(new LineTo(21600, 0));
		p.addCommand(new LineTo(21600, 17322));
		// The second control point, at y 23922, lies below the grid and pulls the curve down
		// before it ends at (0,20172).
		p.addCommand(new CubicBezierTo(10800, 17322, 10800, 23922, 0, 20172));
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
		l.add(new ConnectionSite(5400000.0, width / 2, lowerY));
		l.add(new ConnectionSite(0, width, height / 2));

		return l;
	}

}
