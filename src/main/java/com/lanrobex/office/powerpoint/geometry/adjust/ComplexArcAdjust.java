/*
 * Builds six strokes: two arcs on the ellipse filling the bounds, two arcs on an inner ellipse
 * scaled by adj2 per 100000, and two horizontal chords across the inner ellipse. adj1 is an angle
 * in 1/60000 degree, so 10800000 is 180° and 21600000 a full turn. updateGeometry derives every
 * point, radius and angle into fields that getCommands and getHandles only read. It must therefore
 * run after any size or adjust change and before either of them.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AngleHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 弧形  --  内外两组弧与两条横线
 * 
 */
public class ComplexArcAdjust extends Shape {
	/** 起始角度定义 */
	public static final String ADJ1_KEY = "adj1";
	/** 内弧半径比例定义 */
	public static final String ADJ2_KEY = "adj2";
	/** 默认起始角度值 */
	public static final double DEFAULT_ADJ1 = 10800000d;
	/** 默认内弧半径比例 */
	public static final double DEFAULT_ADJ2 = 50000d;

	private double adj1Value = DEFAULT_ADJ1;

	private double adj2Value = DEFAULT_ADJ2;

	private double anchorX;

	private double anchorY;

	private double startAngle;

	private double endAngle;

	private double handleX;
	private double handleY;

	// 第二个弧
	private double secondX;
	private double secondY;
	private double scaledRadiusY;
	private double scaledRadiusX;

	// 两条水平弦线
	private double chordLeftX;
	private double chordLowerY;
	private double chordRightX;
	private double chordUpperY;

	// 第三个弧
	private double thirdX;
	private double thirdY;

	private double startAngle2;
	private double endAngle2;

	// 最后一个弧
	private double lastX;
	private double lastY;

	public ComplexArcAdjust() {

	}

	public ComplexArcAdjust(double adj1Value, double adj2Value) {
		this();
		this.adj1Value = adj1Value;
		this.adj2Value = adj2Value;
	}

	/**
	 * Missing keys keep the defaults. A present value must be a Double or the cast throws
	 * ClassCastException, and a null map throws NullPointerException.
	 */
	public ComplexArcAdjust(Map adjMap) {
		this();
		Double adj1 = (Double) adjMap.get(ADJ1_KEY);
		if (adj1 != null)
			this.adj1Value = adj1.doubleValue();
		Double adj2 = (Double) adjMap.get(ADJ2_KEY);
		if (adj2 != null)
			this.adj2Value = adj2.doubleValue();
	}

	@Override
	public IntRect buildGeometry() {
		return null;
	}

	@Override
	public void updateGeometry() {

		// 起始角度
		double ax = Math.min(Math.max(0, adj1Value), 21_599_999);
		// 起始角度
		double deltaX1 = 5400000 - ax;
		// ax is adj1 clamped to 0..21599999, and these differences split it into quarter turns of
		// 5400000 whose signs pick the cases below. Trace ax = 3000000 (50°): baseAngle ends as
		// 18600000 and its mirror as 3000000, so startAngle = 3000000 and startAngle2 = 18600000.
		// For the default 10800000 both come out as 10800000, and for ax = 0 both are 0.
		double deltaX2 = 10800000 - ax;
		double deltaX3 = 16200000 - ax;
		double deltaX4 = 21600000 - ax;
		double baseAngle = deltaX3 > 0 ? ax : 0;
		baseAngle = deltaX2 > 0 ? 10800000 : baseAngle;
		baseAngle = deltaX1 > 0 ? deltaX4 : baseAngle;
		baseAngle = ax > 0 ? baseAngle : 0;
		double mirroredAngle = 21600000 - baseAngle;
		mirroredAngle = baseAngle > 0d ? mirroredAngle : 0;
		// Below 180° (deltaX2 > 0) the mirrored value goes to the first pair of arcs and the base
		// value to the second; from 180° up they swap.
		startAngle = deltaX2 > 0 ? mirroredAngle : baseAngle;
		startAngle2 = deltaX2 > 0 ? baseAngle : mirroredAngle;

		double compute1 = 2d * deltaX1 / 1d;
		double fallbackAngle = 0d - (2d * deltaX3) / 1d;
		fallbackAngle = deltaX3 > 0 ? fallbackAngle : -10800000d;
		fallbackAngle = deltaX2 > 0 ? 10800000d : fallbackAngle;
		compute1 = deltaX1 > 0 ? compute1 : fallbackAngle;
		// compute1 becomes one pair's fourth ArcToCommand argument and its negation the other's.
		// ax = 3000000 gives 2 × 2400000 = 4800000, so endAngle = 4800000 and endAngle2 =
		// -4800000. ax = 10800000 gives -10800000, and the deltaX2 test turns this into endAngle =
		// 10800000 and endAngle2 = -10800000.
		compute1 = ax > 0 ? compute1 : 10800000d;
		double offsetAngle = 0 - compute1;

		endAngle = deltaX2 > 0 ? compute1 : offsetAngle;
		endAngle2 = deltaX2 > 0 ? offsetAngle : compute1;

		// Maps a start angle to the point on the outer ellipse through the parametric angle from
		// atan2. For width = height = 200 and startAngle 0 the anchor is (200, 100), which matches
		// the radii and start angle passed to the first ArcToCommand.
		double x1 = this.width / 2d * Math.sin(Math.toRadians(startAngle / 60000d));
		double y1 = this.height / 2d * Math.cos(Math.toRadians(startAngle / 60000d));
		double g1 = this.width / 2d * Math.cos(Math.atan2(x1, y1));
		double g2 = this.height / 2d * Math.sin(Math.atan2(x1, y1));
		anchorX = this.width / 2d + g1 - 0;
		anchorY = this.height / 2d + g2 - 0;

		x1 = this.width / 2d * Math.sin(Math.toRadians(startAngle2 / 60000d));
		y1 = this.height / 2d * Math.cos(Math.toRadians(startAngle2 / 60000d));
		g1 = this.width / 2d * Math.cos(Math.atan2(x1, y1));
		g2 = this.height / 2d * Math.sin(Math.atan2(x1, y1));
		lastX = this.width / 2d + g1 - 0;
		lastY = this.height / 2d + g2 - 0;

		// The 40000 floor keeps m ≥ 0.4, so y2 below stays under scaledRadiusY and the square-root
		// argument for the chord half-width stays positive. That argument would go negative below
		// m = 1/3.
		double ax2 = Math.min(Math.max(40000, adj2Value), 99000);

		double m = ax2 * 1d / 100000d;
		double rx = this.width / 2d * m / 1d;
		double ry = this.height / 2d * m / 1d;
		this.scaledRadiusX = rx;
		this.scaledRadiusY = ry;

		x1 = rx * Math.sin(Math.toRadians(startAngle / 60000d));
		y1 = this.scaledRadiusY * Math.cos(Math.toRadians(startAngle / 60000d));
		g1 = rx * Math.cos(Math.atan2(x1, y1));
		g2 = this.scaledRadiusY * Math.sin(Math.atan2(x1, y1));
		secondX = this.width / 2d + g1 - 0;
		secondY = this.height / 2d + g2 - 0;

		x1 = rx * Math.sin(Math.toRadians(startAngle2 / 60000d));
		y1 = this.scaledRadiusY * Math.cos(Math.toRadians(startAngle2 / 60000d));
		g1 = rx * Math.cos(Math.atan2(x1, y1));
		g2 = this.scaledRadiusY * Math.sin(Math.atan2(x1, y1));
		thirdX = this.width / 2d + g1 - 0;
		thirdY = this.height / 2d + g2 - 0;

		// Each chord lies halfway between the inner ellipse's top or bottom and the box edge. With
		// width = height = 200 and adj2 = 50000 the radii are 50 and y2 = 25, so the chords sit at
		// y = 75 and y = 125.
		double y2 = (0d + (this.height / 2d) - this.scaledRadiusY) * 1d / 2d;
		chordLowerY = 0 + this.height / 2d - y2;
		chordUpperY = 0 + this.height / 2d + y2 - 0;

		double halfChordX = this.scaledRadiusX;
		halfChordX = (halfChordX * halfChordX * 1d);
		halfChordX = (halfChordX / 1d);

		// y6 is the inner ellipse's half-width at vertical offset y2, sqrt(rx² × (1 − y2²/ry²)).
		// In the example this is sqrt(2500 × 0.75) ≈ 43.3, so each chord runs from x ≈ 56.7 to x ≈
		// 143.3.
		double ydv = (y2 * y2 * 1d) / 1d;
		double y6 = (ydv * 1d) / ((this.scaledRadiusY * this.scaledRadiusY) / 1d);
		y6 = (1d - y6);
		y6 = (y6 * 1d);
		y6 = (y6 * halfChordX);
		y6 = (y6 / 1d);
		y6 = (Math.sqrt(y6));

		chordLeftX = ((this.width / 2d) + 0 - y6);
		chordRightX = (y6 + (this.width / 2d) - 0);

		// The handle uses the raw adj1Value, not the clamped ax, and sits on the inner ellipse.
		double x = this.scaledRadiusX * Math.sin(Math.toRadians(adj1Value / 60000d));
		double y = this.scaledRadiusY * Math.cos(Math.toRadians(adj1Value / 60000d));
		double x2 = this.scaledRadiusX * Math.cos(Math.atan2(x, y));
		double y2_ = this.scaledRadiusY * Math.sin(Math.atan2(x, y));

		handleX = this.width / 2d + x2 - 0;
		handleY = this.height / 2d + y2_ - 0;
	}

	@Override
	public List getCommands() {
		// The six paths come in a fixed order: outer arc, inner arc, both chords, second inner
		// arc, second outer arc.
		List cmds = new ArrayList();

		GeometryPath s = new GeometryPath();
		s.addCommand(new MoveTo(anchorX, anchorY));
		s.addCommand(new ArcToCommand(this.width / 2d, this.height / 2d, startAngle,
				endAngle));
		cmds.add(s);

		s = new GeometryPath();
		s.addCommand(new MoveTo(secondX, secondY));
		s.addCommand(new ArcToCommand(scaledRadiusX, scaledRadiusY, startAngle,
				endAngle));
		cmds.add(s);

		s = new GeometryPath();
		s.addCommand(new MoveTo(chordLeftX, chordLowerY));
		s.addCommand(new LineTo(chordRightX, chordLowerY));
		cmds.add(s);

		s = new GeometryPath();
		s.addCommand(new MoveTo(chordLeftX, chordUpperY));
		s.addCommand(new LineTo(chordRightX, chordUpperY));
		cmds.add(s);

		s = new GeometryPath();
		s.addCommand(new MoveTo(thirdX, thirdY));
		s.addCommand(new ArcToCommand(scaledRadiusX, scaledRadiusY, startAngle2,
				endAngle2));
		cmds.add(s);

		s = new GeometryPath();
		s.addCommand(new MoveTo(lastX, lastY));
		s.addCommand(new ArcToCommand(this.width / 2d, this.height / 2d, startAngle2,
				endAngle2));
		cmds.add(s);

		return cmds;
	}

	public List getConnectionSites() {
		return new ArrayList();
	}

	/**
	 * The handle reports the raw adjust values, with a radius range of 0..100000 and an angle
	 * range of 0..21599999.
	 */
	public List getHandles() {
		List handles = new ArrayList();
		AngleHandle h = new AngleHandle(handleX, handleY);
		h.setRadiusValue(this.adj2Value);
		h.setRadiusMin(0);
		h.setRadiusMax(100000);
		h.setAngleValue(this.adj1Value);
		h.setAngleMin(0);
		h.setAngleMax(21599999);
		handles.add(h);
		return handles;
	}
}
