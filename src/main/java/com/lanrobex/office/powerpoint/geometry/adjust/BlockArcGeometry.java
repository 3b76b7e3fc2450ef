/*
 * Builds two concentric elliptical arcs from two adjust values: adj1 is a start angle in 60000ths
 * of a degree, and adj2 is the inner radius as a fraction, in 1/100000 units, of the outer radii.
 * updateGeometry clamps both values, derives the shared start angle and sweep, and stores the
 * start point of each arc in fields. getCommands and getAdjustHandles only read those fields, so
 * updateGeometry must run after width and height are set and before either of them. The outer path
 * uses the half-width and half-height as radii, and the inner path uses the scaled radii.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.geometry.AngleHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlockArcGeometry extends Shape
{
	public static final String ADJ1_KEY = "adj1"; //$NON-NLS-1$
	public static final String ADJ2_KEY = "adj2"; //$NON-NLS-1$
	/**
	 * In 60000ths of a degree this default is 180 degrees.
	 */
	public static final double DEFAULT_ADJ1 = 10800000;
	public static final double DEFAULT_ADJ2 = 50000;

	private double adjust1 = DEFAULT_ADJ1;

	private double adjust2 = DEFAULT_ADJ2;

	private double angle, angleSpan;
	private double radiusY;
	
	private double radiusX;
	
	private double pointX1;
	
	private double pointY1;
	private double pointX2;
	private double pointY2;
	
	
	public BlockArcGeometry()
	{
	}
	
	public BlockArcGeometry(final double a1, final double a2)
	{
		this();
		adjust1 = a1;
		adjust2 = a2;
	}
		
	/**
	 * Keys missing from the map keep the defaults. A value that is not a Double makes the cast
	 * throw ClassCastException.
	 */
	public BlockArcGeometry(final Map formulas)
	{
		this();
		
		Double a1 = (Double)formulas.get(ADJ1_KEY);
		if (a1 != null)
		{
			adjust1 = a1;
		}
		Double a2 = (Double)formulas.get(ADJ2_KEY);
		if (a2 != null)
		{
			adjust2 = a2;
		}
	}
	
	@Override
	public void updateGeometry()
	{
		// adj1 is clamped to [0, 21599999], one unit short of a full turn of 21600000. The stored
		// adjust1 keeps its unclamped value.
		double adj1 = adjust1;
		if (adj1 < 0)
		{
			adj1 = 0;
		}
		else if (adj1 > 21599999)
		{
			adj1 = 21599999;
		}
		double stAng = angle = adj1;
		double swAng;
		stAng += 0;
		double stAng2 = stAng - 10800000;
		double stAng3 = 10800000 - stAng;
		double stAng4 = 21600000 - stAng;
		// The half-sweep is chosen in three ways: past 180 degrees it is what remains to 360,
		// below 180 it is what remains to 180, and at exactly 10800000 it is one unit under 180.
		// Example: adj1 = 5400000 (90 degrees) fails the first test, gives stAng3 = 5400000, and
		// so angleSpan = 10800000.
		if (stAng2 > 0)
		{
			swAng = stAng4;
		}
		else if (stAng3 > 0)
		{
			swAng = stAng3;
		}
		else
		{
			swAng = 10800000 - 1;
		}
		angleSpan = 2 * swAng / 1;

		// angles are given in 60000ths of a degree
		final double dx1 = width / 2 * Math.sin(Math.toRadians(adj1 / Units.ANGLE_UNITS_PER_DEGREE));
		final double dy1 = height / 2 * Math.cos(Math.toRadians(adj1 / Units.ANGLE_UNITS_PER_DEGREE));
		// atan2 of the axis-scaled sine and cosine gives the ellipse's parametric angle, and x1,
		// y1 are the offset from the centre. Example: adj1 = 0 gives dx1 = 0, dy1 = height/2 and
		// atan2 = 0, so the start point is (width, height/2).
		final double x1 = width / 2 * Math.cos(Math.atan2(dx1, dy1));
		final double y1 = height / 2 * Math.sin(Math.atan2(dx1, dy1));
		pointX1 = width / 2 + x1;
		pointX1 -= 0;
		pointY1 = height / 2 + y1;
		pointY1 -= 0;

		double adj2 = adjust2;
		if (adj2 < 0)
		{
			adj2 = 0;
		}
		else if (adj2 > 99000)
		{
			adj2 = 99000;
		}
		// Because adj2 is capped at 99000, ir stays at most 0.99 and the inner radii stay below
		// the outer ones. Example: adj2 = 50000 gives ir = 0.5, so radiusX is a quarter of the
		// width.
		final double ir = adj2 * 1 / 100000;
		radiusX = ir * width / 2;
		
		radiusY = ir * height / 2;

		// radiusX and radiusY share the same factor ir, so atan2 yields the same parametric angle
		// as for the outer point. Both start points therefore lie on one ray from the centre.
		final double dx2 = radiusX * Math.sin(Math.toRadians(adj1 / Units.ANGLE_UNITS_PER_DEGREE));
		final double dy2 = radiusY * Math.cos(Math.toRadians(adj1 / Units.ANGLE_UNITS_PER_DEGREE));
		final double x2 = radiusX * Math.cos(Math.atan2(dx2, dy2));
		final double y2 = radiusY * Math.sin(Math.atan2(dx2, dy2));
		pointX2 = width / 2 + x2;
		pointX2 -= 0;
		pointY2 = height / 2 + y2;
		pointY2 -= 0;
	}
	
	@Override
	public IntRect buildGeometry()
	{
		return null;
	}
	
	@Override
	public List getCommands()
	{
		final List result = new ArrayList();
		
		final GeometryPath p1 = new GeometryPath();
		p1.addCommand(new MoveTo(pointX1, pointY1));
		p1.addCommand(new ArcToCommand(width / 2, height / 2, angle, angleSpan));
		result.add(p1);
		
		final GeometryPath p2 = new GeometryPath();
		p2.addCommand(new MoveTo(pointX2, pointY2));
		p2.addCommand(new ArcToCommand(radiusX, radiusY, angle, angleSpan));
		result.add(p2);

		return result;
	}
	
	/**
	 * The handle carries the raw, unclamped adjust values. Its radius range runs to 100000, while
	 * updateGeometry caps adj2 at 99000.
	 */
	public List getAdjustHandles()
	{
		final List result = new ArrayList();

		// The handle sits on the inner start point.
		final AngleHandle hA = new AngleHandle(pointX2, pointY2);
		hA.setRadiusValue(adjust2);
		hA.setRadiusMin(0);
		hA.setRadiusMax(100000);
		hA.setAngleValue(adjust1);
		hA.setAngleMin(0);
		hA.setAngleMax(21599999);
		result.add(hA);

		return result;
	}

	public List getConnectionSites()
	{
		return new ArrayList();
	}
}
