/*
 * Draws four open paths across the full width: straight lines on the top and bottom edges, and two
 * arcs starting at 45 and 55 percent of the height. One adjust value sets how far the arcs bend,
 * and updateGeometry turns it into the y values the arcs are given at mid-width. getCommands reads
 * those cached values, so updateGeometry must run first.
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

public class TriangleBands extends Shape {
	public static final String ADJ_NAME = "adj";
	public static final double DEFAULT_ADJ = 35000.0;

	private double adj = DEFAULT_ADJ;
	private double x1;
	private double y1;
	private double y2;
	private double y3;
	private double y4;

	public TriangleBands() {
	}

	public TriangleBands(double inValue) {
		this();
		adj = inValue;
	}

	public TriangleBands(Map adjustValues) {
		this();
		Double adj1Val = (Double) adjustValues.get(ADJ_NAME);
		if (adj1Val != null) {
			this.adj = adj1Val;
		}
	}

	@Override
	public void updateGeometry() {
		double m = adj;
		if (m < 5000.0) {
			m = 5000.0;
		} else if (m > 95000.0) {
			m = 95000.0;
		}
		// The value is clamped to 5000..95000, x1 is that share of the height, and the two arcs
		// target x1 - dy and x1 + dy, with dy 5 percent of the height.
		x1 = m * height / 100000.0;
		double dy = height * 5.0 / 100.0;
		y1 = height * 45.0 / 100.0;
		y3 = height * 55.0 / 100.0;
		double x2 = x1 + 0.0 - dy;
		double x3 = dy + x1 - 0.0;
		// Each mid value reflects the arc's start height through its target: with height 1000 and
		// the default 35000, x1 is 350, y2 is 150 and y4 is 250; at adj 50000 both targets equal
		// the start heights, 450 and 550, so both arcs are flat.
		y2 = x2 + x2 - y1;
		y4 = x3 + x3 - y3;
	}

	@Override
	public IntRect buildGeometry() {
		return null;
	}

	/**
	 * The paths are ordered top line, upper arc, lower arc, bottom line, and each arc ends at the
	 * right edge at its own start height.
	 */
	@Override
	public List getCommands() {
		List list = new ArrayList();
		GeometryPath path2d = new GeometryPath();
		path2d.addCommand(new MoveTo(0.0, (double) 0));
		path2d.addCommand(new LineTo(width, (double) 0));
		list.add(path2d);
		GeometryPath path2d2 = new GeometryPath();
		path2d2.addCommand(new MoveTo(0.0, y1));
		path2d2.addCommand(new ArcSegment(width / 2.0, y2, width, y1));
		list.add(path2d2);
		GeometryPath path2d3 = new GeometryPath();
		path2d3.addCommand(new MoveTo(0.0, y3));
		path2d3.addCommand(new ArcSegment(width / 2.0, y4, width, y3));
		list.add(path2d3);
		GeometryPath path2d4 = new GeometryPath();
		path2d4.addCommand(new MoveTo(0.0, height));
		path2d4.addCommand(new LineTo(width, height));
		list.add(path2d4);
		return list;
	}

	/**
	 * The handle is placed at width / 2 and moves adj vertically within the same 5000..95000 range
	 * that updateGeometry clamps to.
	 */
	public List getHandles() {
		List list = new ArrayList();
		AdjustHandle ah = new AdjustHandle(width / 2.0, width / 2.0);
		ah.setAdjustY(adj);
		ah.setMinY(5000.0);
		ah.setMaxY(95000.0);
		list.add(ah);
		return list;
	}

	public List getGuides() {
		return new ArrayList();
	}
}
