/*
 * Draws six open paths across the full width: straight lines on the top and bottom edges, and four
 * arcs starting at 30, 36, 63 and 70 percent of the height. A single adjust value sets how far the
 * arcs bend, and updateGeometry turns it into the y values the arcs are given at mid-width.
 * getCommands reads these cached values, so it must be called after updateGeometry.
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

public class FiveBandShape extends Shape {
	public static final String ADJ_NAME = "adj";
	public static final double DEFAULT_ADJ = 25000.0;

	private double adj = DEFAULT_ADJ;
	private double x1;
	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double y5;
	private double y6;
	private double y7;
	private double y8;

	public FiveBandShape() {
	}

	public FiveBandShape(double inValue) {
		this();
		adj = inValue;
	}

	public FiveBandShape(Map adjustValues) {
		this();
		Double adj1Val = (Double) adjustValues.get(ADJ_NAME);
		if (adj1Val != null) {
			this.adj = adj1Val;
		}
	}

	@Override
	public void updateGeometry() {
		double m = adj;
		if (m < 3000.0) {
			m = 3000.0;
		} else if (m > 47000.0) {
			m = 47000.0;
		}
		// The value is clamped to 3000..47000, x1 is that share of the height, and x2 = height -
		// x1 mirrors it for the lower two arcs.
		x1 = m * height / 100000.0;

		double dy = height * 3.0 / 100.0;
		y1 = height * 30.0 / 100.0;
		y3 = height * 36.0 / 100.0;
		y5 = height * 63.0 / 100.0;
		y7 = height * 70.0 / 100.0;
		double x2 = height + 0.0 - x1;
		double x3 = x1 + 0.0 - dy;
		double x4 = x1 + dy - 0.0;
		double x5 = x2 + 0.0 - dy;
		double x6 = dy + x2 - 0.0;
		// Each mid value reflects an arc's start height through a point dy off x1 or x2: with
		// height 1000 and the default 25000, x1 is 250, giving y2 140, y4 200, y6 810 and y8 860;
		// at adj 33000, x3 equals y1 (300) and the first arc is flat.
		y2 = x3 + x3 - y1;
		y4 = x4 + x4 - y3;
		y6 = x5 + x5 - y5;
		y8 = x6 + x6 - y7;
	}

	@Override
	public IntRect buildGeometry() {
		return null;
	}

	/**
	 * Each arc's path starts at the left edge at its start height, and the ArcSegment's last pair
	 * of arguments repeats that height at the right edge.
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
		path2d4.addCommand(new MoveTo(0.0, y5));
		path2d4.addCommand(new ArcSegment(width / 2.0, y6, width, y5));
		list.add(path2d4);
		GeometryPath path2d5 = new GeometryPath();
		path2d5.addCommand(new MoveTo(0.0, y7));
		path2d5.addCommand(new ArcSegment(width / 2.0, y8, width, y7));
		list.add(path2d5);
		GeometryPath path2d6 = new GeometryPath();
		path2d6.addCommand(new MoveTo(0.0, height));
		path2d6.addCommand(new LineTo(width, height));
		list.add(path2d6);
		return list;
	}

	/**
	 * The handle is placed at width / 2 and moves adj vertically within the same 3000..47000 range
	 * that updateGeometry clamps to.
	 */
	public List getHandles() {
		List list = new ArrayList();
		AdjustHandle ah = new AdjustHandle(width / 2.0, width / 2.0);
		ah.setAdjustY(adj);
		ah.setMinY(3000.0);
		ah.setMaxY(47000.0);
		list.add(ah);
		return list;
	}

	public List getGuides() {
		return new ArrayList();
	}
}
