/*
 * Draws a single horizontal bar centred in the shape box, 73490/100000 of the width wide and
 * adj1/100000 of the height thick. updateGeometry clamps adj1 and caches the bar's edges. The
 * path, the rectangle, the handle and the connection sites then read those edges, so
 * updateGeometry must run before any of them.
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

public class MathMinusShape extends Shape {

	public static final double DEFAULT_ADJ1 = 23520;
	public static final String ADJ1_KEY = "adj1";
	private double adj1 = DEFAULT_ADJ1;
	private double y4;
	private double x1;
	private double x3;
	private double y3;

	public MathMinusShape() {

	}

	public MathMinusShape(double adj1) {
		this();
		this.adj1 = adj1;
	}

	public MathMinusShape(Map adjValues) {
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
		// adj1 is clamped to 0..100000, so the bar is never thicker than the shape. The field
		// keeps the raw value, which the handle reports.
		if (adj1 < 0) {
			adj = 0;
		} else if (adj1 > 100000) {
			adj = 100000;
		} else {
			adj = adj1;
		}

		// With width 1000, height 500 and the default 23520, dx1 = 58.8 is half the thickness and
		// x2 = 367.45 is half the bar width. This gives y3 = 191.2, y4 = 308.8, x1 = 132.55 and x3
		// = 867.45.
		double dx1 = (adj * shapeHeight) / 200000.00000000;
		double x2 = (shapeWidth * 73490.000000) / 200000.00000000;
		y3 = 0 + shapeHeight / 2.0000000 - dx1;
		y4 = 0 + shapeHeight / 2.0000000 + dx1 - 0;
		x1 = 0 + shapeWidth / 2.0000000 - x2;
		x3 = 0 + shapeWidth / 2.0000000 + x2 - 0;
	}

	@Override
	public IntRect buildGeometry() {

		return new IntRect((int) x1, (int) y3, (int) x3, (int) y4);

	}

	@Override
	public List getCommands() {
		List result = new ArrayList();

		GeometryPath path = new GeometryPath();
		path.addCommand(new MoveTo(x1, y3));
		path.addCommand(new LineTo(x3, y3));
		path.addCommand(new LineTo(x3, y4));
		path.addCommand(new LineTo(x1, y4));
		path.addCommand(new ClosePath());
		result.add(path);
		return result;
	}

	public List getAdjustHandles() {
		List result = new ArrayList();

		AdjustHandle handle = new AdjustHandle(0, y3);
		handle.setAdjustY(adj1);
		handle.setMinY(0);
		handle.setMaxY(100000);
		result.add(handle);
		return result;
	}

	public List getConnectionSites() {
		List result = new ArrayList();

		// The sites are the midpoints of the bar's right, bottom, left and top edges.
		result.add(new ConnectionSite(0, x3, 0.50000000 * height));
		result.add(new ConnectionSite(90 * Units.ANGLE_UNITS_PER_DEGREE, 0.50000000 * width, y4));
		result.add(new ConnectionSite(180 * Units.ANGLE_UNITS_PER_DEGREE, x1, 0.50000000 * height));
		result.add(new ConnectionSite(270 * Units.ANGLE_UNITS_PER_DEGREE, 0.50000000 * width, y3));

		return result;
	}
}
