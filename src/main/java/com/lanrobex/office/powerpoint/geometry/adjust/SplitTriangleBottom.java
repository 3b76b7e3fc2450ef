/*
 * Draws two horizontal open paths: a centred, shorter segment along the top edge and the full
 * bottom edge. The top segment is inset from each side by a share of the width set by one adjust
 * value. updateGeometry computes its endpoints x1 and x2 for getCommands and getHandles, so it
 * must run before either.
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

public class SplitTriangleBottom extends Shape {
	public static final String ADJ_NAME = "adj";
	public static final double DEFAULT_ADJ = 33333.0;

	private double adj = DEFAULT_ADJ;
	private double x1;
	private double x2;

	public SplitTriangleBottom() {
	}

	public SplitTriangleBottom(double inValue) {
		this();
		adj = inValue;
	}

	public SplitTriangleBottom(Map adjustValues) {
		this();
		Double adj1Val = (Double) adjustValues.get(ADJ_NAME);
		if (adj1Val != null) {
			this.adj = adj1Val;
		}
	}

	/**
	 * Clamping to 0..49999 keeps x1 below width / 2 and x2 above it, so the top segment never
	 * reverses; 0 gives the full width.
	 */
	@Override
	public void updateGeometry() {
		double m = adj;
		if (m < 0) {
			m = 0;
		} else if (m > 49999.0) {
			m = 49999.0;
		}
		// The default 33333 with width 600 gives x1 199.998 and x2 400.002.
		x1 = m * width / 100000.0;
		x2 = 0 + width - x1;
	}

	@Override
	public IntRect buildGeometry() {
		return null;
	}

	/**
	 * The inset top segment is the first path and the full bottom line is the second.
	 */
	@Override
	public List getCommands() {
		List list = new ArrayList();
		GeometryPath path2d = new GeometryPath();
		path2d.addCommand(new MoveTo(x1, (double) 0));
		path2d.addCommand(new LineTo(x2, (double) 0));
		list.add(path2d);
		GeometryPath path2d2 = new GeometryPath();
		path2d2.addCommand(new MoveTo(0.0, height));
		path2d2.addCommand(new LineTo(width, height));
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
