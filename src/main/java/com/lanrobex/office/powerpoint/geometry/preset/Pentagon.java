/*
 * Describes a slanted four-sided shape on a 5x5 grid as one path left at GeometryPath defaults,
 * with a text rectangle and six connection sites. updateGeometry caches the width fractions that
 * buildGeometry and getConnectionSites read, so it must run first.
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

public class Pentagon extends Shape {

	private double twoFifthsX;
	private double threeFifthsX;
	private double fourFifthsX;
	private double nineTenthsX;

	@Override
	public void updateGeometry() {
		twoFifthsX = width * 2.0 / 5.0;
		threeFifthsX = width * 3.0 / 5.0;
		fourFifthsX = width * 4.0 / 5.0;
		nineTenthsX = width * 9.0 / 10.0;
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect((int) (width / 5), 0, (int) fourFifthsX,
				(int) height);
	}

	@Override
	public List getCommands() {
		List l = new ArrayList();
		GeometryPath p = new GeometryPath();
		p.setWidth(5.0);
		p.setHeight(5.0);
		// The corners (0,5), (1,0), (5,0) and (4,5) form a parallelogram leaning right; the top
		// edge spans x 1 to 5 and the bottom edge spans x 0 to 4.
		p.addCommand(new MoveTo(0, 5));
		p.addCommand(new LineTo(1, 0));
		p.addCommand(new LineTo(5, 0));
		p.addCommand(new LineTo(4, 5));
		p.addCommand(new ClosePath());
		l.add(p);
		return l;
	}

	public List getAdjustHandles() {
		return new ArrayList();
	}

	public List getConnectionSites() {
		List l = new ArrayList();
		// The top edge's midpoint is x=3 of 5 and the bottom edge's is x=2 of 5, hence
		// threeFifthsX and twoFifthsX.
		l.add(new ConnectionSite(16200000.0, threeFifthsX, 0));
		l.add(new ConnectionSite(16200000.0, width / 2, 0));
		// The side sites sit at the midpoints of the slanted edges, (0.5,2.5) and (4.5,2.5) on the
		// grid, hence width/10 here and nineTenthsX for the right side.
		l.add(new ConnectionSite(10800000.0, width / 10, height / 2));
		l.add(new ConnectionSite(5400000.0, twoFifthsX, height));
		l.add(new ConnectionSite(5400000.0, width / 2, height));
		l.add(new ConnectionSite(0.0, nineTenthsX, height / 2));
		return l;
	}

}
