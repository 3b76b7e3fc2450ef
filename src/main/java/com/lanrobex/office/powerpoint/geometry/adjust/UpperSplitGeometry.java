/*
 * Draws two inverted-V polylines, both peaking at the horizontal centre, from one adjust value
 * given in 1/100000 of the height. updateGeometry clamps the value and stores notchY and lowerY
 * for getCommands, so it must run first, after the size is set. The upper V rises from notchY on
 * each side to the top centre, and the lower one rises from the bottom corners to lowerY.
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

public class UpperSplitGeometry extends Shape
{
	public static final String ADJ_KEY = "adj"; //$NON-NLS-1$
	public static final double DEFAULT_ADJ = 25000;

	private double adj = DEFAULT_ADJ;

	private double notchY;

	private double lowerY;

	public UpperSplitGeometry()
	{
	}
	
	public UpperSplitGeometry(final double a1)
	{
		this();
		adj = a1;
	}
		
	public UpperSplitGeometry(final Map formulas)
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
		// The value is clamped to [0, 50000], so notchY stays in the upper half and lowerY in the
		// lower half. Example: adj = 25000 with height 400 gives notchY = 100 and lowerY = 300, so
		// both Vs rise by 100 and stay parallel.
		double a1 = adj;
		if (a1 < 0)
		{
			a1 = 0;
		}
		else if (a1 > 50000)
		{
			a1 = 50000;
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
		
		p.addCommand(new MoveTo(0, notchY));
		p.addCommand(new LineTo(width / 2, 0));
		p.addCommand(new LineTo(width, notchY));
		
		result.add(p);
		
		final GeometryPath p2 = new GeometryPath();
		
		p2.addCommand(new MoveTo(0, height));
		p2.addCommand(new LineTo(width / 2, lowerY));
		p2.addCommand(new LineTo(width, height));
		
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
		h.setMaxY(50000);
		result.add(h);

		return result;
	}

	public List getConnectionSites()
	{
		return new ArrayList();
	}
}
