/*
 * Draws a block arc from two adjustments. adj1 is an angle in 60000ths of a degree, clamped to [0,
 * 21599999]. adj2 is a ratio in 100000ths, clamped to [0, 99000], that shrinks an inner ellipse
 * inside the outer one with half-axes width/2 and height/2. updateGeometry turns the inherited
 * width and height and both values into angles and points kept in fields. getCommands and
 * getAdjustHandles only read those fields, so updateGeometry must run first.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AngleHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArcBlockTwoAdjust extends Shape {
	public final static String ADJ1_KEY = "adj1";
	public final static String ADJ2_KEY = "adj2";

	public final static double DEFAULT_ADJ1 = 0d;
	public final static double DEFAULT_ADJ2 = 25000d;

	private double adj1Value = DEFAULT_ADJ1;
	private double adj2Value = DEFAULT_ADJ2;

	private double startAngle;
	private double swingAngle;
	private double arcRadiusX;
	private double centerX;
	private double centerY;
	private double handleX;
	private double point2X;
	
	private double arcRadiusY;
	private double handleY;
	private double point2Y;
	
	public ArcBlockTwoAdjust() {
	}
	
	public ArcBlockTwoAdjust(double adj1, double adj2) {
		this();
		adj1Value = adj1;
		adj2Value = adj2;
	}
	
	/**
	 * A missing key keeps the default. A value under the key that is not a Double makes the cast
	 * throw ClassCastException.
	 */
	public ArcBlockTwoAdjust(Map carrier) {
		this();
		Double adj1 = (Double) carrier.get(ADJ1_KEY);
		if (adj1 != null) {
			adj1Value = adj1;
		}
		Double adj2 = (Double) carrier.get(ADJ2_KEY);
		if (adj2 != null) {
			adj2Value = adj2;
		}
	}
	
	@Override
	public void updateGeometry() {
		double adj1;
		if (adj1Value < 0d) {
			adj1 = 0d;
		} else if (adj1Value > 21599999d) {
			adj1 = 21599999d;
		} else {
			adj1 = adj1Value;
		}
		
		double adj2;
		if (adj2Value < 0d) {
			adj2 = 0d;
		} else if (adj2Value > 99000d) {
			adj2 = 99000d;
		} else {
			adj2 = adj2Value;
		}
	
		double cd2 = 21600000d;
		double cd4 = 5400000d;
		
		// The start is placed opposite adj1: adj1 = 0 gives 10800000, half a turn. Any adj1 above
		// 10800000 gives a negative start, which the branch wraps by a full turn; for example,
		// adj1 = 12000000 gives 20400000.
		startAngle = 10800000d - adj1;
		if (0 - startAngle > 0d) {
			startAngle = 32400000d - 0d - adj1;
		}
		
		// This value stays only when startAngle is 0, that is when adj1 = 10800000. Otherwise the
		// quarter turn of adj1 picks Sd1 or Sd2, which is Sd1 less a full turn. For the default
		// adj1 = 0, Sd1 = -10800000, and cd4 - adj1 > 0 selects it.
		swingAngle = -10800000d;
		if (startAngle > 0d) {
			double Sd1 = 0 + adj1 - startAngle;
			double Sd2 = 0d + Sd1 - cd2;
			if (cd4 - adj1 > 0d) {
				swingAngle = Sd1;
			} else if (10800000d - adj1 > 0d) {
				swingAngle = Sd2;
			} else if (16200000d - adj1 > 0d) {
				swingAngle = Sd1;
			} else {
				swingAngle = Sd2;
			}
		}
		
		// angles are given in 60000ths of a degree
		double px = width / 2d * Math.sin(Math.toRadians(startAngle / 60000d));
		// This is a point on the outer ellipse at startAngle: atan2 of the scaled sine and cosine
		// gives the angle that the cos/sin pair maps back onto the ellipse. For startAngle =
		// 10800000 it lands at (0, height/2).
		double py = height / 2d * Math.cos(Math.toRadians(startAngle / 60000d));
		double ox = width / 2d * Math.cos(Math.atan2(px, py));
		double oy = Math.sin(Math.atan2(px, py)) * (height / 2d);
		centerX = width / 2d + ox - 0d;
		centerY = oy + height / 2d - 0d;
		
		// adj2 = 25000 gives d = 0.25, so a 400 x 400 box has inner radii of 50.
		double d = adj2 * 1d / 100000d;
		arcRadiusX = d * (width / 2d) / 1d;
		arcRadiusY = d * (height / 2d) / 1d;
		// This places the handle on the inner ellipse at adj1. For adj1 = 0, ax is 0 and atan2
		// returns 0, so the handle sits at (width/2 + arcRadiusX, height/2), which is (250, 200)
		// in that box.
		double ax = arcRadiusX * Math.sin(Math.toRadians(adj1 / 60000d));
		double ay = arcRadiusY * Math.cos(Math.toRadians(adj1 / 60000d));
		double iax = arcRadiusX * Math.cos(Math.atan2(ax, ay));
		double iay = Math.sin(Math.atan2(ax, ay)) * arcRadiusY;
		handleX = width / 2d + iax - 0d;
		handleY = iay + height / 2d - 0d;
		// The inner arc's start is found the same way at startAngle; by default it is (150, 200)
		// in the 400 x 400 box.
		double sax = arcRadiusX * Math.sin(Math.toRadians(startAngle / 60000d));
		double say = arcRadiusY * Math.cos(Math.toRadians(startAngle / 60000d));
		double sx = arcRadiusX * Math.cos(Math.atan2(sax, say));
		double sy = Math.sin(Math.atan2(sax, say)) * arcRadiusY;
		point2X = width / 2d + sx - 0d;
		point2Y = sy + height / 2d - 0d;
	}
	
	@Override
	public IntRect buildGeometry() {
		return null;
	}
	
	@Override
	public List getCommands() {
		List list = new ArrayList();
		
		GeometryPath mainPath = new GeometryPath();
		mainPath.addCommand(new MoveTo(point2X, point2Y));
		mainPath.addCommand(new ArcToCommand(arcRadiusX, arcRadiusY, startAngle, swingAngle));
		list.add(mainPath);

		GeometryPath backPath = new GeometryPath();
		backPath.addCommand(new MoveTo(centerX, centerY));
		backPath.addCommand(new ArcToCommand(width / 2d, height / 2d, startAngle, swingAngle));
		list.add(backPath);
		
		return list;
	}
	
	public List getAdjustHandles() {
		List list = new ArrayList();

		// The handle is configured and added to the returned list.
		AngleHandle handle = new AngleHandle(handleX, handleY);
		// The handle carries adj1Value and adj2Value as stored, not the clamped copies used for
		// drawing.
		handle.setRadiusValue(adj2Value);
		handle.setRadiusMin(0d);
		handle.setRadiusMax(100000d);
		handle.setAngleValue(adj1Value);
		handle.setAngleMin(0d);
		handle.setAngleMax(21599999d);
		list.add(handle);
		return list;
	}
	
	public List getConnectionSites() {
		return new ArrayList();
	}
}
