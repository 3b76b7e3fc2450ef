/*
 * Draws two cubic Bézier curves, one joining the top corners and one joining the bottom corners,
 * each bowing inward by one adjust value given in 1/100000 of the shorter side. updateGeometry
 * clamps the value and fills the control-point fields that getCommands reads, so it must run
 * first, once width and height are known. The control points sit at one third and two thirds of
 * the width.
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

public class CrossGeometry extends Shape
{
	public static final String ADJ_KEY = "adj"; //$NON-NLS-1$
	public static final double DEFAULT_ADJ = 18750;

	private double adj = DEFAULT_ADJ;

	private double pointX1;

	private double insetX;

	private double pointY1;
	
	private double pointX2;
	
	private double pointY2;
	
	public CrossGeometry()
	{
	}
	
	public CrossGeometry(final double a1)
	{
		this();
		adj = a1;
	}
		
	public CrossGeometry(final Map formulas)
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
		// The value is clamped to [0, 37500]. Example: adj = 18750 with width 300 and height 200
		// gives y1 = 37.5, y2 = 50 and y3 = 150, with control x values at 100 and 200.
		double a1 = adj;
		if (a1 < 0)
		{
			a1 = 0;
		}
		else if (a1 > 37500)
		{
			a1 = 37500;
		}
		final double y1 = a1 * Math.min(width, height) / 100000;
		// The 4/3 factor is needed because a cubic whose two controls share height c reaches 3c/4
		// at t = 0.5. So each curve's deepest point lies exactly y1 from its edge.
		final double y2 = 4 * y1 / 3;
		final double y3 = height - y2;
		insetX = 0 + y1 - 0;
		pointY1 = 0 + y2 - 0;
		pointY2 = 0 + y3 - 0;
		pointX1 = width / 3 + 0 - 0;
		pointX2 = width + 0 - width / 3;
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
		
		p1.addCommand(new MoveTo(0, 0));
		p1.addCommand(new CubicBezierTo(pointX1, pointY1, pointX2, pointY1, width, 0));
		
		result.add(p1);
		
		final GeometryPath p2 = new GeometryPath();
		
		p2.addCommand(new MoveTo(0, height));
		p2.addCommand(new CubicBezierTo(pointX1, pointY2, pointX2, pointY2, width, height));

		result.add(p2);

		return result;
	}
	
	public List getAdjustHandles()
	{
		final List result = new ArrayList();

		// The handle reports the raw adj, with limits equal to the clamp range.
		final AdjustHandle h = new AdjustHandle(width / 2, width / 2);
		h.setAdjustY(adj);
		h.setMinY(0);
		h.setMaxY(37500);
		result.add(h);

		return result;
	}

	public List getConnectionSites()
	{
		return new ArrayList();
	}
}
