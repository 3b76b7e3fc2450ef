/*
 * Draws two straight open paths from the left edge to the right corners. The first runs from (0,
 * x1) to the top-right corner and the second from (0, x2) to the bottom-right corner. x1 and x2
 * are vertical offsets that updateGeometry derives from the adjust value and the height.
 * getCommands reads those offsets, so updateGeometry must run first.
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

public class SplitTriangleLeft extends Shape {
	public static final String ADJ_NAME = "adj";
	public static final double DEFAULT_ADJ = 33333.0;

	private double adj = DEFAULT_ADJ;
	private double x1;
	private double x2;

	public SplitTriangleLeft() {
	}

	public SplitTriangleLeft(double inValue) {
		this();
		adj = inValue;
	}

	public SplitTriangleLeft(Map adjustValues) {
		this();
		Double adj1Val = (Double) adjustValues.get(ADJ_NAME);
		if (adj1Val != null) {
			this.adj = adj1Val;
		}
	}

	/**
	 * Clamping to 0..49999 keeps x1 above the vertical middle and x2 below it, so the two start
	 * points never swap; 0 puts them on the left corners.
	 */
	@Override
	public void updateGeometry() {
		double m = adj;
		if (m < 0) {
			m = 0;
		} else if (m > 49999.0) {
			m = 49999.0;
		}
		// The default 33333 with height 600 gives x1 199.998 and x2 400.002, both measured down
		// from the top.
		x1 = m * height / 100000.0;
		x2 = 0 + height - x1;
	}

	@Override
	public IntRect buildGeometry() {
		return null;
	}

	@Override
	public List getCommands() {
		List list = new ArrayList();
		GeometryPath path2d = new GeometryPath();
		path2d.addCommand(new MoveTo(0.0, x1));
		path2d.addCommand(new LineTo(width, (double) 0));
		list.add(path2d);
		GeometryPath path2d2 = new GeometryPath();
		path2d2.addCommand(new MoveTo(0.0, x2));
		path2d2.addCommand(new LineTo(width, height));
		list.add(path2d2);
		return list;
	}

	/**
	 * The handle sits at the origin and moves adj vertically within the clamp range.
	 */
	public List getHandles() {
		List list = new ArrayList();
		AdjustHandle ah = new AdjustHandle(0.0, 0.0);
		ah.setAdjustY(adj);
		ah.setMinY(0.0);
		ah.setMaxY(49999.0);
		list.add(ah);
		return list;
	}

	public List getGuides() {
		return new ArrayList();
	}
}
