/*
 * Builds a division-sign figure in one path: a centred horizontal bar with a round dot above it
 * and another below. updateGeometry clamps the three adjust values and caches every coordinate in
 * fields, and the path, the rectangle, the handles and the sites only read those fields, so
 * updateGeometry must run after any change of size or adjust value and before the others. adj1
 * sets the bar thickness, adj3 the dot radius and adj2 the gap between the bar and each dot, each
 * in 100000ths of the height; the bar spans 73490/100000 of the width.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class LeftRightArrowShape extends Shape {

	public static final double DEFAULT_ADJ1 = 23520;
	public static final double DEFAULT_ADJ2 = 5880;
	public static final double DEFAULT_ADJ3 = 11760;
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";
	private double adj1 = DEFAULT_ADJ1;
	private double adj2 = DEFAULT_ADJ2;
	private double adj2Max;
	private double adj3 = DEFAULT_ADJ3;
	private double x6;
	private double adj3Max;
	private double x3;
	private double x4;
	private double x5;
	private double mr;
	private double ml;
	private double my;
	private double x1;
	private double dx1;

	public LeftRightArrowShape() {

	}

	public LeftRightArrowShape(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	/**
	 * A missing key keeps its default, and a present value that is not a Double makes the cast
	 * throw ClassCastException.
	 */
	public LeftRightArrowShape(Map adjValues) {
		this();
		Double itemAdj1 = (Double) adjValues.get(ADJ1_KEY);
		if (itemAdj1 != null) {
			adj1 = itemAdj1;
		}
		Double adjadj2 = (Double) adjValues.get(ADJ2_KEY);
		if (adjadj2 != null) {
			adj2 = adjadj2;
		}
		Double adjadj3 = (Double) adjValues.get(ADJ3_KEY);
		if (adjadj3 != null) {
			adj3 = adjadj3;
		}
	}

	@Override
	public void updateGeometry() {
		double shapeWidth = width;
		double shapeHeight = height;

		double a1;
		if (adj1 < 1000) {
			a1 = 1000;
		} else if (adj1 > 36745) {
			a1 = 36745;
		} else {
			a1 = adj1;
		}

		// The clamp order matters because adj3Max uses a1 and adj2Max uses a3. With width 1000,
		// height 500 and the defaults, adj3Max = min(12492.5, 73490) leaves a3 at 11760; adj2Max
		// is then 2930, so the default adj2 of 5880 is clamped to 2930.
		adj3Max = Math.min((0 - a1 + 73490) / 4.0000000, 36745 * shapeWidth / shapeHeight);
		double a3;
		if (adj3 < 1000) {
			a3 = 1000;
		} else if (adj3 > adj3Max) {
			a3 = adj3Max;
		} else {
			a3 = adj3;
		}

		adj2Max = -4.0000000 * a3 / 1 + 73490 - a1;
		double a2;
		if (adj2 < 0) {
			a2 = 0;
		} else if (adj2 > adj2Max) {
			a2 = adj2Max;
		} else {
			a2 = adj2;
		}

		// Continuing that example, dy2 = 58.8 is half the bar thickness, dy1 = 14.65 is the gap,
		// dx1 = 58.8 is the dot radius and dx2 = 367.45. This gives bar edges my = 191.2, mr =
		// 308.8, x3 = 132.55 and x4 = 867.45.
		double dy2 = (a1 * shapeHeight) / 200000.00000000;
		double dy1 = (a2 * shapeHeight) / 100000.00000000;
		dx1 = (a3 * shapeHeight) / 100000.00000000;
		double dx2 = (shapeWidth * 73490.000000) / 200000.00000000;
		my = 0 + shapeHeight / 2.0000000 - dy2;
		mr = 0 + shapeHeight / 2.0000000 + dy2 - 0;
		// distance from the top of the bar to the centre of the upper dot
		double dotOffset = dx1 + dy1 - 0;
		ml = my + 0 - dotOffset;
		// x6 = 58.95 is the upper dot's top, one radius above its centre ml = 117.75, and x5 =
		// 441.05 mirrors it as the lower dot's bottom.
		x6 = ml + 0 - dx1;
		x5 = shapeHeight + 0 - x6;
		x3 = 0 + shapeWidth / 2.0000000 - dx2;
		x4 = 0 + shapeWidth / 2.0000000 + dx2 - 0;
		x1 = 0 + shapeWidth / 2.0000000 - dx1;

	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect((int) x3, (int) my, (int) x4, (int) mr);

	}

	@Override
	public List getCommands() {
		List result = new ArrayList();

		GeometryPath path = new GeometryPath();
		// upper dot
		path.addCommand(new MoveTo(0.50000000 * width, x6));
		// The arc starts at the dot's top point, with both radii dx1, a start of 16200000 and a
		// sweep of 21600000 (270 and 360 degrees in DrawingML's 60000ths), so it traces the whole
		// circle.
		path.addCommand(new ArcToCommand(dx1, dx1, 16200000 + 0, 21600000 - 0));
		path.addCommand(new ClosePath());

		// lower dot
		path.addCommand(new MoveTo(0.50000000 * width, x5));
		path.addCommand(new ArcToCommand(dx1, dx1, 5400000 - 0, 21600000 - 0));
		path.addCommand(new ClosePath());

		// bar
		path.addCommand(new MoveTo(x3, my));
		path.addCommand(new LineTo(x4, my));
		path.addCommand(new LineTo(x4, mr));
		path.addCommand(new LineTo(x3, mr));
		path.addCommand(new ClosePath());

		result.add(path);
		return result;
	}

	/**
	 * The handles report the stored, unclamped values, but their positions and adj2's upper limit
	 * come from the last updateGeometry.
	 */
	public List getAdjustHandles() {
		List result = new ArrayList();

		AdjustHandle handle = new AdjustHandle(0, my);
		handle.setAdjustY(adj1);
		handle.setMinY(1000);
		handle.setMaxY(36745);
		result.add(handle);

		handle = new AdjustHandle(width, ml);
		handle.setAdjustY(adj2);
		handle.setMinY(0);
		handle.setMaxY(adj2Max);
		result.add(handle);

		handle = new AdjustHandle(x1, 0);
		handle.setAdjustX(adj3);
		handle.setMinX(1000);
		handle.setMaxX(adj3Max);
		result.add(handle);

		return result;
	}

	public List getConnectionSites() {
		List result = new ArrayList();

		result.add(new ConnectionSite(0, x4, 0.50000000 * height));
		result.add(new ConnectionSite(90 * Units.ANGLE_UNITS_PER_DEGREE, 0.50000000 * width, x5));
		result.add(new ConnectionSite(180 * Units.ANGLE_UNITS_PER_DEGREE, x3, 0.50000000 * height));
		result.add(new ConnectionSite(270 * Units.ANGLE_UNITS_PER_DEGREE, 0.50000000 * width, x6));

		return result;
	}

}
