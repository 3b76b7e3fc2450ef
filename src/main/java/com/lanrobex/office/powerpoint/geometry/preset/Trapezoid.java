/*
 * Describes a triangle on a 2x2 grid with its apex at the top centre, as one path left at
 * GeometryPath defaults. It also supplies a text rectangle over its lower middle and four
 * connection sites. updateGeometry caches three quarters of the width, which buildGeometry and
 * getConnectionSites read, so it must run first.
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

public class Trapezoid extends Shape {

	private double threeQuarterX;

	@Override
	public void updateGeometry() {
		threeQuarterX = width * 3.0 / 4.0;
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect((int) (width / 4), (int) (height / 2),
				(int) threeQuarterX, (int) height);
	}

	@Override
	public List getCommands() {
		List l = new ArrayList();
		GeometryPath p = new GeometryPath();
		p.setWidth(2.0);
		p.setHeight(2.0);
		p.addCommand(new MoveTo(0, 2));
		p.addCommand(new LineTo(1, 0));
		p.addCommand(new LineTo(2, 2));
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
		// The side sites sit at the midpoints of the sloped edges, (0.5,1) and (1.5,1) on the
		// grid, hence width/4 and threeQuarterX.
		l.add(new ConnectionSite(10800000.0, width / 4, height / 2));
		l.add(new ConnectionSite(5400000.0, width / 2, height));
		l.add(new ConnectionSite(0.0, threeQuarterX, height / 2));
		return l;
	}

}
