/*
 * Describes a shape on a 6x6 grid with straight top and bottom edges and half-elliptical ends. It
 * is drawn as a filled body with no stroke, an unfilled inner arc at the right end and a stroked
 * outline, and it also supplies a text rectangle and five connection sites. updateGeometry caches
 * two thirds of the width, which buildGeometry and getConnectionSites read, so it must run before
 * them.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class Hexagon extends Shape {

	private double twoThirdsX;

	@Override
	public void updateGeometry() {
		twoThirdsX = width * 2.0 / 3.0;
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect((int) (width / 6), 0, (int) twoThirdsX,
				(int) height);
	}

	@Override
	public List getCommands() {
		List l = new ArrayList();
		GeometryPath p = new GeometryPath();
		p.setExtrusionOk(false);
		p.setWidth(6.0);
		p.setHeight(6.0);
		p.setStroke(false);
		p.addCommand(new MoveTo(1, 0));
		p.addCommand(new LineTo(5, 0));
		// From (5,0), a 1x3 radius arc starting at 270 degrees and sweeping 180 bulges right to
		// x=6 and ends at (5,6).
		p.addCommand(new ArcToCommand(1.0, 3.0, 16200000.0, 10800000.0));
		p.addCommand(new LineTo(1, 6));
		p.addCommand(new ArcToCommand(1.0, 3.0, 5400000.0, 10800000.0));
		p.addCommand(new ClosePath());
		l.add(p);

		p = new GeometryPath();
		p.setExtrusionOk(false);
		p.setFill(FillMode.None);
		p.setWidth(6.0);
		p.setHeight(6.0);
		p.addCommand(new MoveTo(5, 6));
		// From (5,6), the same arc starting at 90 degrees bulges left to x=4 and ends at (5,0).
		// x=4 of 6 is the two-thirds mark held in twoThirdsX, which also places the inner
		// connection site.
		p.addCommand(new ArcToCommand(1.0, 3.0, 5400000.0, 10800000.0));
		l.add(p);

		p = new GeometryPath();
		p.setFill(FillMode.None);
		p.setWidth(6.0);
		p.setHeight(6.0);

		p.addCommand(new MoveTo(1, 0));
		p.addCommand(new LineTo(5, 0));
		p.addCommand(new ArcToCommand(1.0, 3.0, 16200000.0, 10800000.0));
		p.addCommand(new LineTo(1, 6));
		p.addCommand(new ArcToCommand(1.0, 3.0, 5400000.0, 10800000.0));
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
		l.add(new ConnectionSite(0.0, twoThirdsX, height / 2));
		l.add(new ConnectionSite(0.0, width, height / 2));
		return l;
	}

}
