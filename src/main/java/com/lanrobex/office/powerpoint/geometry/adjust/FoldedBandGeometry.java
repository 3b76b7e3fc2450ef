/*
 * Draws two straight lines across the box, with heights taken from one adjust value given in
 * 1/100000 of the height. updateGeometry clamps the value and stores upperY and lowerY for
 * getCommands, so it must run first. The first line runs from the left edge at lowerY to the
 * top-right corner, and the second from the bottom-left corner to the right edge at upperY.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoldedBandGeometry extends Shape
{
	public static final String ADJ_KEY = "adj"; //$NON-NLS-1$
	public static final double DEFAULT_ADJ = 44444;

	private double adj = DEFAULT_ADJ;

	private double upperY;
	private double lowerY;

	public FoldedBandGeometry()
	{
	}
	
	public FoldedBandGeometry(final double a1)
	{
		this();
		adj = a1;
	}
		
	public FoldedBandGeometry(final Map formulas)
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
		// The value is clamped to [28570, 100000]. Example: adj = 44444 with height 900 gives y1 =
		// 399.996, y2 = 500.004, upperY = 399.996 and lowerY = 125.001.
		double a1 = adj;
		if (a1 < 28570)
		{
			a1 = 28570;
		}
		else if (a1 > 100000)
		{
			a1 = 100000;
		}
		final double y1 = a1 * height / 100000;
		final double y2 = height - y1;
		upperY = 0 + y1 - 0;
		// lowerY is a quarter of the height left below y1. At the 100000 cap it becomes 0, and the
		// first line then lies along the top edge.
		lowerY = 0 + y2 * 1 / 4 - 0;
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
		
		p.addCommand(new MoveTo(0, lowerY));
		p.addCommand(new LineTo(width, 0));
		
		result.add(p);
		
		final GeometryPath p2 = new GeometryPath();
		
		p2.addCommand(new MoveTo(0, height));
		p2.addCommand(new LineTo(width, upperY));
		
		result.add(p2);
		
		return result;
	}
	
	public List getAdjustHandles()
	{
		final List result = new ArrayList();

		// The handle reports the raw adj, with limits matching the clamp.
		final AdjustHandle h = new AdjustHandle(width, width);
		h.setAdjustY(adj);
		h.setMinY(28570);
		h.setMaxY(100000);
		result.add(h);

		return result;
	}

	public List getConnectionSites()
	{
		return new ArrayList();
	}
}
