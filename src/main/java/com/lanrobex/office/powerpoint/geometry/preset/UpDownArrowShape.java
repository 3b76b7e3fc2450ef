/*
 * Draws two equal horizontal bars stacked about the middle of the box, as one path holding two
 * closed rectangles. updateGeometry clamps adj1, the thickness of each bar in 100000ths of the
 * height, and adj2, the gap between the bars. It then caches the edges that the path, the
 * rectangle, the handles and the sites read, so it must run first. Several fields named with x
 * hold vertical positions; x3 and x6 are the outer top and bottom edges.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpDownArrowShape extends Shape {

	public static final double DEFAULT_ADJ1 = 23520;
	public static final double DEFAULT_ADJ2 = 11760;
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	private double adj1 = DEFAULT_ADJ1;
	private double adj2 = DEFAULT_ADJ2;
	private double adj2Max;
	private double x2;
	private double y9;
	private double x6;
	private double x3;
	private double y2;
	private double x5;
	private double x4;
	private double y6;

	public UpDownArrowShape() {

	}

	public UpDownArrowShape(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public UpDownArrowShape(Map adjValues) {
		this();
		Double itemAdj1 = (Double) adjValues.get(ADJ1_KEY);
		if (itemAdj1 != null) {
			adj1 = itemAdj1;
		}
		Double adjadj2 = (Double) adjValues.get(ADJ2_KEY);
		if (adjadj2 != null) {
			adj2 = adjadj2;
		}
	}

	@Override
	public void updateGeometry() {
		double shapeWidth = width;
		double shapeHeight = height;
		double a1;
		if (adj1 < 0) {
			a1 = 0;
		} else if (adj1 > 36745) {
			a1 = 36745;
		} else {
			a1 = adj1;
		}

		// adj2Max keeps both bars and the gap within the height, so x3 stays at or above 0 and x6
		// at or below the height. Because a1 is at most 36745, adj2Max is at least 26510.
		adj2Max = 100000 - a1 * 2.00000000 / 1;
		double a2;
		if (adj2 < 0) {
			a2 = 0;
		} else if (adj2 > adj2Max) {
			a2 = adj2Max;
		} else {
			a2 = adj2;
		}

		// With width 1000, height 500 and the defaults, dy1 = 117.6 per bar, dy2 = 29.4 is half
		// the gap and x1 = 367.45 is half the bar width. The upper bar then spans 103 to 220.6 and
		// the lower bar 279.4 to 397, both running from 132.55 to 867.45.
		double dy1 = (a1 * shapeHeight) / 100000.00000000;
		double dy2 = (a2 * shapeHeight) / 200000.00000000;
		double x1 = (shapeWidth * 73490.000000) / 200000.00000000;
		y2 = 0 + shapeHeight / 2.0000000 - dy2;
		y9 = 0 + shapeHeight / 2.0000000 + dy2 - 0;
		x3 = y2 + 0 - dy1 - 0;
		x6 = y9 + dy1 - 0;
		x2 = 0 + shapeWidth / 2.0000000 - x1;
		x5 = 0 + shapeWidth / 2.0000000 + x1 - 0;
		// vertical middles of the upper and lower bars
		x4 = (x3 + y2) / 2.0000000;
		y6 = (y9 + x6) / 2.0000000;
	}

	@Override
	public IntRect buildGeometry() {
		// The rectangle spans both bars and the gap between them.
		return new IntRect((int) x2, (int) x3, (int) x5, (int) x6);

	}

	@Override
	public List getCommands() {
		List result = new ArrayList();

		GeometryPath path = new GeometryPath();
		path.addCommand(new MoveTo(x2, x3));
		path.addCommand(new LineTo(x5, x3));
		path.addCommand(new LineTo(x5, y2));
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new ClosePath());

		path.addCommand(new MoveTo(x2, y9));
		path.addCommand(new LineTo(x5, y9));
		path.addCommand(new LineTo(x5, x6));
		path.addCommand(new LineTo(x2, x6));
		path.addCommand(new ClosePath());

		result.add(path);
		return result;
	}

	public List getAdjustHandles() {
		List result = new ArrayList();

		AdjustHandle handle = new AdjustHandle(0, x3);
		handle.setAdjustY(adj1);
		handle.setMinY(0);
		handle.setMaxY(36745);
		result.add(handle);

		handle = new AdjustHandle(width, y2);
		handle.setAdjustY(adj2);
		handle.setMinY(0);
		handle.setMaxY(adj2Max);
		result.add(handle);

		return result;
	}

	public List getConnectionSites() {
		List result = new ArrayList();

		// Each bar gets a site at its left end and one at its right end, at mid-thickness. Two
		// more sites sit at the centre of the top and bottom outer edges.
		result.add(new ConnectionSite(0, x5, x4));
		result.add(new ConnectionSite(0, x5, y6));
		result.add(new ConnectionSite(90 * Units.ANGLE_UNITS_PER_DEGREE, 0.50000000 * width, x6));
		result.add(new ConnectionSite(180 * Units.ANGLE_UNITS_PER_DEGREE, x2, x4));
		result.add(new ConnectionSite(180 * Units.ANGLE_UNITS_PER_DEGREE, x2, y6));
		result.add(new ConnectionSite(270 * Units.ANGLE_UNITS_PER_DEGREE, 0.50000000 * width, x3));

		return result;
	}

}
