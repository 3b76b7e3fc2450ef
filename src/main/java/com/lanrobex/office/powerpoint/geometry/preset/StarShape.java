/*
 * Draws an X-shaped cross: two bars of equal thickness lying along the box's diagonals, traced as
 * one 12-point outline. updateGeometry clamps adj1, takes the thickness from the shorter side and
 * takes the arm ends and notches from the diagonal's angle. It caches these vertices for
 * getCommands, buildGeometry, the handle and the sites, so it must run before them.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StarShape extends Shape {

	public static final double DEFAULT_ADJ1 = 23520;
	public static final String ADJ1_KEY = "adj1";
	private double adj1 = DEFAULT_ADJ1;
	private double thickness;
	private double x1;
	private double x2;
	private double x4;
	private double x5;
	private double x6;
	private double x12;
	private double y1;
	private double y2;
	private double y3;
	private double y5;
	private double y6;
	private double y7;
	private double ox;
	private double oy;
	private double ox2;
	private double oy2;

	public StarShape() {

	}

	public StarShape(double adj1) {
		this();
		this.adj1 = adj1;
	}

	public StarShape(Map adjValues) {
		this();
		Double itemAdj1 = (Double) adjValues.get(ADJ1_KEY);
		if (itemAdj1 != null) {
			adj1 = itemAdj1;
		}
	}

	@Override
	public void updateGeometry() {
		double shapeWidth = width;
		double shapeHeight = height;

		double adj;
		if (adj1 < 0) {
			adj = 0;
		} else if (adj1 > 51965) {
			adj = 51965;
		} else {
			adj = adj1;
		}

		// The thickness is adj1/100000 of the shorter side. With width = height = 1000 and the
		// default adj1 it is 235.2.
		thickness = adj * Math.min(shapeWidth, shapeHeight) / 100000.00000000;
		// angle of the diagonal, in 60000ths of a degree
		double angle = Units.ANGLE_UNITS_PER_DEGREE * Math.toDegrees(Math.atan2(shapeHeight, shapeWidth));
		double sinAngle = 1.00000000 * Math.sin(Math.toRadians(angle / Units.ANGLE_UNITS_PER_DEGREE));
		double cosAngle = 1.00000000 * Math.cos(Math.toRadians(angle / Units.ANGLE_UNITS_PER_DEGREE));
		double tanAngle = Math.tan(Math.toRadians(angle / Units.ANGLE_UNITS_PER_DEGREE)) * 1.00000000;
		double shapeDiag = Math.sqrt(shapeWidth * shapeWidth + shapeHeight * shapeHeight + 0);
		// Each arm end is centred armLength / 2 from its corner along the diagonal, at (ox, oy).
		// dx3 and dy3 move that end's two corners half the thickness out to either side. In the
		// square example ox = oy ≈ 240.18 and dx3 = dy3 ≈ 83.16, so x1 ≈ 157.02 and y1 ≈ 323.34.
		double armLength = shapeDiag + 0 - (51965 * shapeDiag) / 100000.00000000;
		ox = cosAngle * armLength / 2.00000000;
		oy = armLength * sinAngle / 2.00000000;
		double dx3 = sinAngle * thickness / 2.00000000;
		double dy3 = cosAngle * thickness / 2.00000000;
		x1 = ox + 0 - dx3;
		y1 = oy + dy3 - 0;
		x2 = dx3 + ox - 0;
		y2 = oy + 0 - dy3;
		// y3 follows the arm's upper edge from (x2, y2), at the diagonal's slope, to the vertical
		// centre line. This gives the top notch where the arms meet, about 333.68 in the example.
		y3 = (shapeWidth / 2.0000000 + 0 - x2) * tanAngle / 1.00000000 + y2 - 0;
		// x4, x5 and the later y values mirror the upper-left corners across the box's centre
		// lines.
		x4 = shapeWidth + 0 - x2;
		x5 = shapeWidth + 0 - x1;
		// dx4 follows the lower edge from (x1, y1) down to mid-height to place the side notches. A
		// height of 0 makes tanAngle 0 and this division non-finite.
		double dx4 = (shapeHeight / 2.0000000 + 0 - y1) * 1.00000000 / tanAngle;
		x6 = x5 + 0 - dx4;
		x12 = dx4 + x1 - 0;
		y7 = shapeHeight + 0 - y1;
		y5 = shapeHeight + 0 - y2;
		y6 = shapeHeight + 0 - y3;
		ox2 = shapeWidth + 0 - ox;
		oy2 = shapeHeight + 0 - oy;

	}

	@Override
	public IntRect buildGeometry() {

		return new IntRect((int) x1, (int) y2, (int) x5, (int) y5);

	}

	@Override
	public List getCommands() {
		List result = new ArrayList();

		GeometryPath path = new GeometryPath();
		path.addCommand(new MoveTo(x1, y1));
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new LineTo(0.50000000 * width, y3));
		path.addCommand(new LineTo(x4, y2));
		path.addCommand(new LineTo(x5, y1));
		path.addCommand(new LineTo(x6, 0.50000000 * height));
		path.addCommand(new LineTo(x5, y7));
		path.addCommand(new LineTo(x4, y5));
		path.addCommand(new LineTo(0.50000000 * width, y6));
		path.addCommand(new LineTo(x2, y5));
		path.addCommand(new LineTo(x1, y7));
		path.addCommand(new LineTo(x12, 0.50000000 * height));
		path.addCommand(new ClosePath());
		result.add(path);
		return result;

	}

	public List getAdjustHandles() {
		List result = new ArrayList();

		// The handle's y is the thickness in shape units, while the value it reports is the raw
		// adj1.
		AdjustHandle handle = new AdjustHandle(0, thickness);
		handle.setAdjustY(adj1);
		handle.setMinY(0);
		handle.setMaxY(51965);
		result.add(handle);

		return result;
	}

	public List getConnectionSites() {
		List result = new ArrayList();

		// The sites are the centres of the four arm ends, in the order upper-left, upper-right,
		// lower-right and lower-left, with angles that are multiples of 2700000.
		result.add(new ConnectionSite(4 * 2700000, ox, oy));
		result.add(new ConnectionSite(6 * 2700000, ox2, oy));
		result.add(new ConnectionSite(0, ox2, oy2));
		result.add(new ConnectionSite(2 * 2700000, ox, oy2));

		return result;
	}

}
