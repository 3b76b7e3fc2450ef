/*
 * Draws two horizontal open paths: the full top edge, and a centred, shorter segment on the bottom
 * edge. The bottom segment is inset from each side by a share of the width set by one adjust
 * value. updateGeometry computes its endpoints x1 and x2, which getCommands and getHandles then
 * read, so it must run first.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SplitTriangle extends Shape {
	public static final String ADJ_NAME = "adj";
	public static final double DEFAULT_ADJ = 33333.0;

	private double adj = DEFAULT_ADJ;
	private double x1;
	private double x2;

	public SplitTriangle() {
	}

	public SplitTriangle(double inValue) {
		this();
		adj = inValue;
	}

	public SplitTriangle(Map adjustValues) {
		this();
		Double adj1Val = (Double) adjustValues.get(ADJ_NAME);
		if (adj1Val != null) {
			this.adj = adj1Val;
		}
	}

	/**
	 * Clamping to 0..49999 keeps x1 below width / 2, so x2 stays right of x1: with width 1000 the
	 * maximum gives 499.99 and 500.01, and 0 gives the full width.
	 */
	@Override
	public void updateGeometry() {
		double m = adj;
		if (m < 0) {
			m = 0;
		} else if (m > 49999.0) {
			m = 49999.0;
		}
		// The default 33333 with width 900 gives x1 299.997 and x2 600.003.
		x1 = m * width / 100000.0;
		x2 = 0 + width - x1;
	}

	@Override
	public IntRect buildGeometry() {
		return null;
	}

	/**
	 * The full top line is the first path and the inset bottom segment is the second.
	 */
	@Override
	public List getCommands() {
		List list = new ArrayList();
		GeometryPath path2d = new GeometryPath();
		path2d.addCommand(new MoveTo(0.0, (double) 0));
		path2d.addCommand(new LineTo(width, (double) 0));
		list.add(path2d);
		GeometryPath path2d2 = new GeometryPath();
		path2d2.addCommand(new MoveTo(x1, height));
		path2d2.addCommand(new LineTo(x2, height));
		list.add(path2d2);
		return list;
	}

	/**
	 * The handle sits at x1 and moves adj horizontally within the clamp range.
	 */
	public List getHandles() {
		List list = new ArrayList();
		AdjustHandle ah = new AdjustHandle(x1, x1);
		ah.setAdjustX(adj);
		ah.setMinX(0.0);
		ah.setMaxX(49999.0);
		list.add(ah);
		return list;
	}

	public List getGuides() {
		return new ArrayList();
	}
}
