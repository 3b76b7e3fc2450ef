/*
 * Draws two cubic Bézier curves from one adjust value given in 1/100000 of the height. The upper
 * curve falls from tipY on the left edge to the top-right corner, and the lower curve spans the
 * sides near the bottom and dips to the bottom edge. updateGeometry clamps the value and fills the
 * fields that getCommands reads, so it must run after the size is set and before getCommands. The
 * control x values sit at one third and two thirds of the width.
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

public class NotchedPairGeometry extends Shape
{
	public static final String ADJ_KEY = "adj"; //$NON-NLS-1$
	public static final double DEFAULT_ADJ = 45977;

	private double adj = DEFAULT_ADJ;

	private double tipY;

	private double pointX1;

	private double pointX4;

	private double pointX2;

	private double pointX3;

	private double pointY1;
	private double pointY2;

	public NotchedPairGeometry()
	{
	}
	
	public NotchedPairGeometry(final double a1)
	{
		this();
		adj = a1;
	}
		
	public NotchedPairGeometry(final Map formulas)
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
		// The value is clamped to [0, 56338]. Example: adj = 50000 with height 400 and width 600
		// gives y1 = 200, tipY = 200, pointX3 = 150, pointX4 = 250, pointY1 = 325, pointY2 = 425,
		// pointX1 = 200 and pointX2 = 400.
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
		pointX3 = 0 + 3 * y1 / 4 - 0;
		pointX4 = 0 + 5 * y1 / 4 - 0;
		final double y6 = 0 + y2 - 0;
		final double y7 = 0 + y3 - 0;
		// The lower curve's endpoints sit 3*y1/8 above the bottom, and its controls sit y1/8 below
		// it. This places its t = 0.5 point exactly on the bottom edge.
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
		
		p1.addCommand(new MoveTo(0, tipY));
		// The control heights come in the order 5*y1/4 then 3*y1/4, so the curve falls from tipY
		// toward 0 and passes 7*y1/8 at its midpoint.
		p1.addCommand(new CubicBezierTo(pointX1, pointX4, pointX2, pointX3, width, 0));
		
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
		final AdjustHandle h = new AdjustHandle(0, 0);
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
