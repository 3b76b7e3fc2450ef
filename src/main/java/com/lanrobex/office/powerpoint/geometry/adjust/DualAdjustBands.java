/*
 * Builds two wave-shaped open paths from cached coordinates: one at depth wingWidth below the top
 * edge and one at the same distance above the bottom edge, each made of a start point and two
 * cubic Bezier segments. adj1 sets the wave depth as a share of the height. adj2 shifts the
 * horizontal spans of the two paths in opposite directions. updateGeometry must run after width
 * and height are set and before getCommands or getHandles, because those read the fields it fills,
 * and until then every cached field is 0.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CubicBezierTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DualAdjustBands extends Shape {
	public static final String ADJ1_NAME = "adj1";
	public static final double DEFAULT_ADJ1 = 6250.0;

	public static final String ADJ2_NAME = "adj2";
	public static final double DEFAULT_ADJ2 = 0.0;

	/**
	 * The raw adjust values are stored unclamped; updateGeometry clamps local copies, while
	 * getHandles reports the raw values.
	 */
	private double adj1 = DEFAULT_ADJ1;
	private double adj2 = DEFAULT_ADJ2;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double x7;
	private double x8;
	private double x9;
	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double y5;
	private double y6;
	private double wingWidth;
	private double bottomY;
	private double leftX;
	private double rightX;
	private double innerLeft;
	private double innerRight;
	private double centerX;

	public DualAdjustBands() {
	}

	public DualAdjustBands(double inValue1, double inValue2) {
		this();
		adj1 = inValue1;
		adj2 = inValue2;
	}

	/**
	 * A missing key keeps the default, and a value that is not a Double throws ClassCastException
	 * at the cast.
	 */
	public DualAdjustBands(Map adjustValues) {
		this();
		Double adj1Val = (Double) adjustValues.get(ADJ1_NAME);
		if (adj1Val != null) {
			this.adj1 = adj1Val;
		}

		Double adj2Val = (Double) adjustValues.get(ADJ2_NAME);
		if (adj2Val != null) {
			this.adj2 = adj2Val;
		}
	}

	@Override
	public void updateGeometry() {
		double m = adj1;
		if (m < 0) {
			m = 0;
		} else if (m > 12500.0) {
			m = 12500.0;
		}
		double m1 = adj2;
		if (m1 < -10000.0) {
			m1 = -10000.0;
		} else if (m1 > 10000.0) {
			m1 = 10000.0;
		}
		// With height 1000 and adj1 6250, wingWidth is 62.5 and dy is 208.33, so y1 is -145.83 and
		// y3 is 270.83, dy above and below the top line.
		wingWidth = m * height / 100000.0;
		double dy = wingWidth * 10.0 / 3.0;
		y1 = wingWidth + 0.0 - dy;
		y3 = wingWidth + dy - 0.0;
		bottomY = height + 0.0 - wingWidth;
		y4 = bottomY + 0.0 - dy;
		y5 = dy + bottomY - 0.0;
		double x10 = width * m1 / 100000.0;
		double x11l = width * m1 / 50000.0;
		double x12 = Math.abs(x10);
		// negative shift moves the top band, positive shift the bottom band
		double x12l;
		// With width 1000 and adj2 5000, x11l is 100, so leftX is 0, rightX 900, innerLeft 100,
		// innerRight 1000 and centerX 550; with adj2 -5000 the spans become 100..1000 on top and
		// 0..900 on the bottom.
		if (x11l > 0.0) {
			x12l = 0.0;
		} else {
			x12l = x11l;
		}
		leftX = 0.0 - x12l;
		// Zeroing a non-positive x11l lets only a positive shift reach rightX and innerLeft, while
		// x12l carries only a negative one.
		if (!(x11l > 0.0)) {
			x11l = 0.0;
		}
		rightX = width + 0.0 - x11l;
		// Steps are a sixth and a third of the span; in the positive example x13 is 150, so the
		// top x values are 150, 300, 450, 600 and 750, and the bottom ones are 250, 400, 550, 700
		// and 850, with y2 and y6 holding x positions.
		double x13 = (rightX + x12l) / 6.0;
		x2 = leftX + x13 - 0.0;
		double x14 = (rightX + x12l) / 3.0;
		y2 = leftX + x14 - 0.0;
		x3 = (leftX + rightX) / 2.0;
		x4 = x3 + x13 - 0.0;
		x5 = (x4 + rightX) / 2.0;
		innerLeft = x11l + 0.0 - 0.0;
		innerRight = x12l + width - 0.0;
		x6 = innerLeft + x13 - 0.0;
		x7 = innerLeft + x14 - 0.0;
		x8 = (innerLeft + innerRight) / 2.0;
		x9 = x8 + x13 - 0.0;
		y6 = (x9 + innerRight) / 2.0;
		double x13l = width + 0.0 - x12;
		centerX = width / 2.0 + x10 - 0.0;
	}

	@Override
	public IntRect buildGeometry() {
		return null;
	}

	/**
	 * Returns the top path first, then the bottom path; within each path both Bezier segments take
	 * their control y values in the same order, first the one dy above the line, then the one dy
	 * below.
	 */
	@Override
	public List getCommands() {
		List list = new ArrayList();
		GeometryPath path2d = new GeometryPath();
		path2d.addCommand(new MoveTo(leftX, wingWidth));
		path2d.addCommand(new CubicBezierTo(x2, (y1), y2, y3, x3, wingWidth));
		path2d.addCommand(new CubicBezierTo(x4, (y1), x5, y3, rightX,
				wingWidth));
		list.add(path2d);
		GeometryPath path2d2 = new GeometryPath();
		path2d2.addCommand(new MoveTo(innerLeft, bottomY));
		path2d2.addCommand(new CubicBezierTo(x6, (y4), x7, y5, x8, bottomY));
		path2d2.addCommand(new CubicBezierTo(x9, (y4), y6, y5, innerRight,
				bottomY));
		list.add(path2d2);
		return list;
	}

	/**
	 * The first handle sits at the origin and moves adj1 vertically within 0..12500; the second
	 * sits at centerX and moves adj2 horizontally within -10000..10000, matching the clamps in
	 * updateGeometry.
	 */
	public List getHandles() {
		List list = new ArrayList();
		AdjustHandle ah = new AdjustHandle(0.0, 0.0);
		ah.setAdjustY(adj1);
		ah.setMinY(0.0);
		ah.setMaxY(12500.0);
		list.add(ah);
		ah = new AdjustHandle(centerX, centerX);
		ah.setAdjustX(adj2);
		ah.setMinX(-10000.0);
		ah.setMaxX(10000.0);
		list.add(ah);
		return list;
	}

	public List getGuides() {
		return new ArrayList();
	}
}
