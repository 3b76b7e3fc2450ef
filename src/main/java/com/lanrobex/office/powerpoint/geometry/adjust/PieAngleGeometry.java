/*
 * Draws one elliptical arc inscribed in the box, starting at an angle given by one adjust value in
 * 60000ths of a degree. updateGeometry clamps the angle, derives the sweep and the start point on
 * the ellipse, and stores them for getCommands and getAdjustHandles. It must therefore run first,
 * after width and height are set. The arc's radii are the half-width and half-height.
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

public class PieAngleGeometry extends Shape
{
	public static final String ADJ_KEY = "adj"; //$NON-NLS-1$
	public static final double DEFAULT_ADJ = 10800000;

	private double adj = DEFAULT_ADJ;

	private double angle;
	private double angleSpan;

	private double pointX;

	private double pointY;

	public PieAngleGeometry()
	{
	}
	
	public PieAngleGeometry(final double a1)
	{
		this();
		adj = a1;
	}
		
	public PieAngleGeometry(final Map formulas)
	{
		this();
		
		Double a1 = (Double)formulas.get(ADJ_KEY);
		if (a1 != null)
		{
			adj = a1;
		}
	}
	
	@Override
	public void updateGeometry()
	{
		// The value is clamped to [0, 21599999], and the clamped value sets angle and the sweep.
		// The start-point lines below read the unclamped adj.
		double adj2 = adj;
		if (adj2 < 0)
		{
			adj2 = 0;
		}
		else if (adj2 > 21599999)
		{
			adj2 = 21599999;
		}
		double stAng = angle = adj2;
		double swAng;
		stAng += 0;
		double stAng2 = stAng - 10800000;
		double stAng3 = 10800000 - stAng;
		double stAng4 = 21600000 - stAng;
		// Example: adj = 16200000 (270 degrees) gives stAng2 = 5400000 > 0, so swAng = 5400000 and
		// angleSpan = 10800000. At exactly 10800000 both differences are 0, and the sweep becomes
		// 2*(10800000 - 1).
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
		final double dx1 = width / 2 * Math.sin(Math.toRadians(adj / Units.ANGLE_UNITS_PER_DEGREE));
		final double dy1 = height / 2 * Math.cos(Math.toRadians(adj / Units.ANGLE_UNITS_PER_DEGREE));
		// atan2 of the axis-scaled sine and cosine turns the polar angle into the ellipse's
		// parametric angle. Example: adj = 5400000 gives dx1 = width/2 and dy1 near 0, so the
		// point is (width/2, height).
		final double x1 = width / 2 * Math.cos(Math.atan2(dx1, dy1));
		final double y1 = height / 2 * Math.sin(Math.atan2(dx1, dy1));
		pointX = width / 2 + x1;
		pointX -= 0;
		pointY = height / 2 + y1;
		pointY -= 0;
	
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
		final GeometryPath p = new GeometryPath();
		p.addCommand(new MoveTo(pointX, pointY));
		p.addCommand(new ArcToCommand(width / 2, height / 2, angle, angleSpan));
		
		result.add(p);
		return result;
	}
	
	public List getAdjustHandles()
	{
		final List result = new ArrayList();

		// The handle is built and added to the returned list.
		final AngleHandle h = new AngleHandle(pointX, pointY);
		// The handle carries the raw adj rather than the clamped angle.
		h.setAngleValue(adj);
		h.setAngleMin(0);
		h.setAngleMax(21599999);
		result.add(h);

		return result;
	}

	public List getConnectionSites()
	{
		return new ArrayList();
	}
}
