/*
 * Draws four filled right triangles, one in each corner, whose legs all equal one twentieth of the
 * shape's diagonal. updateGeometry stores that leg length and the matching positions measured back
 * from the right and bottom edges. getCommands, buildGeometry and getConnectionSites read these
 * fields, so updateGeometry must run first.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;

public class CornerFrame extends Shape {

	// ---- Berekende waarden ----
	private double cornerInset;

	public CornerFrame() {
		super();
	}

	private double bottomInset, rightInset;

	@Override
	public void updateGeometry() {
		// Example: a 300×400 shape has a 500 diagonal, giving cornerInset 25, bottomInset 375 and
		// rightInset 275.
		double g0 = 1.0 * Math.sqrt(width * width + height * height + 0.0) * 1.0 / 20.0;
		double g1 = height + 0.0 - g0;
		double g2 = width + 0.0 - g0;
		this.cornerInset = g0;
		this.bottomInset = g1;
		this.rightInset = g2;
	}

	@Override
	public IntRect buildGeometry() {
		// The text rectangle is the area inside the triangles' leg ends, (25, 25, 275, 375) in the
		// example.
		return new IntRect((int) cornerInset, (int) cornerInset,
		                 (int) rightInset, (int) bottomInset);
	}

	@Override
	public List getCommands() {
		List cmds = new ArrayList();
		GeometryPath path;
		path = new GeometryPath();
		// Each triangle has two legs on the shape edges and a hypotenuse cutting across the
		// corner, in the order top-left, bottom-left, top-right, bottom-right.
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(cornerInset, 0));
		path.addCommand(new LineTo(0, cornerInset));
		path.addCommand(new ClosePath());
		cmds.add(path);
		path = new GeometryPath();
		path.addCommand(new MoveTo(0, bottomInset));
		path.addCommand(new LineTo(cornerInset, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new ClosePath());
		cmds.add(path);
		path = new GeometryPath();
		path.addCommand(new MoveTo(rightInset, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, cornerInset));
		path.addCommand(new ClosePath());
		cmds.add(path);
		path = new GeometryPath();
		path.addCommand(new MoveTo(width, bottomInset));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(rightInset, height));
		path.addCommand(new ClosePath());
		cmds.add(path);
		return cmds;
	}

	public List getHandles() {
		return new ArrayList();
	}

	/**
	 * Twelve sites, all facing outward: four on the left and four on the right edge, at each
	 * corner and each leg end, and two each on the top and bottom edges at the leg ends.
	 */
	public List getConnectionSites() {
		List cs = new ArrayList();
		cs.add(new ConnectionSite(180.0 * Units.ANGLE_UNITS_PER_DEGREE, 0.0, 0.0));
		cs.add(new ConnectionSite(180.0 * Units.ANGLE_UNITS_PER_DEGREE, 0.0, cornerInset));
		cs.add(new ConnectionSite(180.0 * Units.ANGLE_UNITS_PER_DEGREE, 0.0, bottomInset));
		cs.add(new ConnectionSite(180.0 * Units.ANGLE_UNITS_PER_DEGREE, 0.0, height));
		cs.add(new ConnectionSite(270.0 * Units.ANGLE_UNITS_PER_DEGREE, cornerInset, 0.0));
		cs.add(new ConnectionSite(270.0 * Units.ANGLE_UNITS_PER_DEGREE, rightInset, 0.0));
		cs.add(new ConnectionSite(90.0 * Units.ANGLE_UNITS_PER_DEGREE, cornerInset, height));
		cs.add(new ConnectionSite(90.0 * Units.ANGLE_UNITS_PER_DEGREE, rightInset, height));
		cs.add(new ConnectionSite(0.0 * Units.ANGLE_UNITS_PER_DEGREE, width, 0.0));
		cs.add(new ConnectionSite(0.0 * Units.ANGLE_UNITS_PER_DEGREE, width, cornerInset));
		cs.add(new ConnectionSite(0.0 * Units.ANGLE_UNITS_PER_DEGREE, width, bottomInset));
		cs.add(new ConnectionSite(0.0 * Units.ANGLE_UNITS_PER_DEGREE, width, height));
		return cs;
	}
}
