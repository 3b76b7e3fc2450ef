/*
 * Draws two V-shaped polylines, both pointing down at the horizontal centre, from one adjust value
 * given in 1/100000 of the height. updateGeometry clamps the value and stores notchY and lowerY,
 * which getCommands reads, so it must run first, after the size is set. The first V hangs from the
 * top corners down to lowerY, and the second runs from notchY on each side down to the bottom
 * centre.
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

public class LowerSplitGeometry extends Shape
{
	public static final String ADJ_KEY = "adj"; //$NON-NLS-1$
	public static final double DEFAULT_ADJ = 75000;

	private double adj = DEFAULT_ADJ;

	private double notchY;

	private double lowerY;

	public LowerSplitGeometry()
	{
	}
	
	public LowerSplitGeometry(final double a1)
	{
		this();
		adj = a1;
	}
		
	public LowerSplitGeometry(final Map formulas)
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
		// The value is clamped to [50000, 100000], so notchY lies in the lower half and lowerY in
		// the upper half. Example: adj = 75000 with height 400 gives notchY = 300 and lowerY =
		// 100.
		double a1 = adj;
		if (a1 < 50000)
		{
			a1 = 50000;
		}
		else if (a1 > 100000)
		{
			a1 = 100000;
		}
		notchY = a1 * height / 100000;
		lowerY = 0 + height - notchY;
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
		
		p.addCommand(new MoveTo(0, 0));
		// Both Vs drop by the same amount, height minus notchY, so their sides stay parallel.
		p.addCommand(new LineTo(width / 2, lowerY));
		p.addCommand(new LineTo(width, 0));
		
		result.add(p);
		
		final GeometryPath p2 = new GeometryPath();
		
		p2.addCommand(new MoveTo(0, notchY));
		p2.addCommand(new LineTo(width / 2, height));
		p2.addCommand(new LineTo(width, notchY));
		
		result.add(p2);
		
		return result;
	}
	
	public List getAdjustHandles()
	{
		final List result = new ArrayList();

		// The handle reports the raw adj, with limits matching the clamp.
		final AdjustHandle h = new AdjustHandle(0, 0);
		h.setAdjustY(adj);
		h.setMinY(50000);
		h.setMaxY(100000);
		result.add(h);

		return result;
	}

	public List getConnectionSites()
	{
		return new ArrayList();
	}
}
