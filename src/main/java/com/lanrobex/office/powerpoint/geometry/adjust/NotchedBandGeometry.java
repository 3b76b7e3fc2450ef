/*
 * Draws two cubic Bézier curves from one adjust value given in 1/100000 of the height. The upper
 * curve runs from the top-left corner to the right edge at tipY, and the lower curve spans the
 * sides just above the bottom and dips to the bottom edge. updateGeometry clamps the value and
 * fills the fields that getCommands reads, so it must run first. The control x values sit at one
 * third and two thirds of the width.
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

public class NotchedBandGeometry extends Shape
{
	public static final String ADJ_KEY = "adj"; //$NON-NLS-1$
	public static final double DEFAULT_ADJ = 45977;

	private double adj = DEFAULT_ADJ;

	private double tipY;
	private double pointX1;

	private double pointX2;

	private double pointX3;

	private double pointX4;
	
	private double pointY1;
	private double pointY2;

	public NotchedBandGeometry()
	{
	}
	
	public NotchedBandGeometry(final double a1)
	{
		this();
		adj = a1;
	}
		
	public NotchedBandGeometry(final Map formulas)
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
		// The value is clamped to [0, 56338]. Example: adj = 40000 with height 800 and width 300
		// gives y1 = 320, tipY = 320, pointX3 = 240, pointX4 = 400, pointY1 = 680, pointY2 = 840,
		// pointX1 = 100 and pointX2 = 200.
		double a1 = adj;
		if (a1 < 0)
		{
			a1 = 0;
		}
		else if (a1 > 56338)
		{
			a1 = 56338;
		}
		final double y1 = a1 * height / 100000;
		final double y2 = 3 * y1 / 8;
		final double y3 = 1 * y1 / 8;
		final double y4 = height - y2;
		final double y5 = height + y3;
		tipY = 0 + y1 - 0;
		// getCommands uses pointX3 and pointX4 as the heights of the upper curve's two control
		// points. With those heights the curve's midpoint sits at 7*y1/8.
		pointX3 = 0 + 3 * y1 / 4 - 0;
		pointX4 = 0 + 5 * y1 / 4 - 0;
		final double y6 = 0 + y2 - 0;
		final double y7 = 0 + y3 - 0;
		// The lower curve ends at height - 3*y1/8, and its controls sit at height + y1/8. Its
		// point at t = 0.5, (2*(h - 3y1/8) + 6*(h + y1/8))/8, lands exactly on height.
		pointY1 = 0 + y4 - 0;
		pointY2 = 0 + y5 - 0;
		pointX1 = 0 + width / 3 - 0;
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
		p1.addCommand(new CubicBezierTo(pointX1, pointX3, pointX2, pointX4, width, tipY));
		
		result.add(p1);
		
		final GeometryPath p2 = new GeometryPath();
		
		p2.addCommand(new MoveTo(0, pointY1));
		p2.addCommand(new CubicBezierTo(pointX1, pointY2, pointX2, pointY2, width, pointY1));

		result.add(p2);
		
		return result;
	}
	
	public List getAdjustHandles()
	{
		final List result = new ArrayList();

		// The handle reports the raw adj, with limits matching the clamp.
		final AdjustHandle h = new AdjustHandle(width, width);
		h.setAdjustY(adj);
		h.setMinY(0);
		h.setMaxY(56338);
		result.add(h);

		return result;
	}

	public List getConnectionSites()
	{
		return new ArrayList();
	}
}
