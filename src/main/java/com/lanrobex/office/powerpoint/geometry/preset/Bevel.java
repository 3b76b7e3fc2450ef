/*
 * Supplies a rectangular preset: three paths, a text rectangle inset by one eighth on the left and
 * top, no adjust handles, and four connection sites at the edge midpoints. The paths are drawn on
 * fixed 1x1 and 8x8 grids set through setWidth and setHeight. The rectangle and the sites read
 * width and height directly, so updateGeometry has nothing to cache.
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

public class Bevel extends Shape {

	@Override
	public void updateGeometry() {

	}

	@Override
	public IntRect buildGeometry() {
		// For an 800x400 shape this yields 100, 50, 800, 400; the int casts drop any fraction.
		return new IntRect((int) (width / 8), (int) (height / 8),
				(int) width, (int) height);
	}

	@Override
	public List getCommands() {
		List l = new ArrayList();
		GeometryPath p = new GeometryPath();
		p.setExtrusionOk(false);
		p.setWidth(1.0);
		p.setHeight(1.0);
		p.setStroke(false);
		p.addCommand(new MoveTo(0, 0));
		p.addCommand(new LineTo(1, 0));
		p.addCommand(new LineTo(1, 1));
		p.addCommand(new LineTo(0, 1));
		p.addCommand(new ClosePath());
		l.add(p);

		// Two unfilled lines at x=1 and y=1 of an 8x8 grid run the full extent and mark the
		// one-eighth inset.
		p = new GeometryPath();
		p.setExtrusionOk(false);
		p.setFill(FillMode.None);
		p.setWidth(8.0);
		p.setHeight(8.0);
		p.addCommand(new MoveTo(1, 0));
		p.addCommand(new LineTo(1, 8));
		p.addCommand(new MoveTo(0, 1));
		p.addCommand(new LineTo(8, 1));
		l.add(p);

		// Repeats the square unfilled and without the setStroke(false) call, so this pass draws
		// the outline over the fill.
		p = new GeometryPath();
		p.setFill(FillMode.None);
		p.setWidth(1.0);
		p.setHeight(1.0);

		p.addCommand(new MoveTo(0, 0));
		p.addCommand(new LineTo(1, 0));
		p.addCommand(new LineTo(1, 1));
		p.addCommand(new LineTo(0, 1));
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
