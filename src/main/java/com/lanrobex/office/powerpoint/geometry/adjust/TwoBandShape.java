/*
 * Draws two open paths: an arc from the top-left corner to the top-right corner, and a straight
 * line along the bottom edge. The arc is given a mid-width value equal to twice the adjust share
 * of the height. updateGeometry computes that value into x2 for getCommands, so it must run first.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcSegment;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TwoBandShape extends Shape {
	public static final String ADJ_NAME = "adj";
	public static final double DEFAULT_ADJ = 50000.0;

	private double adj = DEFAULT_ADJ;
	private double x1;
	private double x2;

	public TwoBandShape() {
	}

	public TwoBandShape(double inValue) {
		this();
		adj = inValue;
	}

	public TwoBandShape(Map adjustValues) {
		this();
		Double adj1Val = (Double) adjustValues.get(ADJ_NAME);
		if (adj1Val != null) {
			this.adj = adj1Val;
		}
	}

	/**
	 * The value is clamped to 0..93750; with height 1000 the default 50000 gives x1 500 and x2
	 * 1000, equal to the height, while 0 gives x2 0, flat on the top edge, and the maximum gives
	 * 1875, past the bottom edge.
	 */
	@Override
	public void updateGeometry() {
		double m = adj;
		if (m < 0) {
			m = 0;
		} else if (m > 93750.0) {
			m = 93750.0;
		}
		x1 = m * height / 100000.0;
		x2 = x1 + x1 - 0;
	}

	@Override
	public IntRect buildGeometry() {
		return null;
	}

	/**
	 * The arc is the first path and the bottom line the second.
	 */
	@Override
	public List getCommands() {
		List list = new ArrayList();
		GeometryPath path2d = new GeometryPath();
		path2d.addCommand(new MoveTo(0.0, (double) 0));
		path2d.addCommand(new ArcSegment(width / 2.0, x2, width, (double) 0));
		list.add(path2d);
		GeometryPath path2d2 = new GeometryPath();
		path2d2.addCommand(new MoveTo(0.0, height));
		path2d2.addCommand(new LineTo(width, height));
		list.add(path2d2);
		return list;
	}

	/**
	 * The handle is placed at width / 2 and moves adj vertically within the clamp range.
	 */
	public List getHandles() {
		List list = new ArrayList();
		AdjustHandle ah = new AdjustHandle(width / 2.0, width / 2.0);
		ah.setAdjustY(adj);
		ah.setMinY(0.0);
		ah.setMaxY(93750.0);
		list.add(ah);
		return list;
	}

	public List getGuides() {
		return new ArrayList();
	}
}
