/*
 * Draws a straight top edge and an arc that starts at the bottom-left corner, sized by one adjust
 * value given in 1/100000 of the shorter side. updateGeometry clamps the value and stores cornerX
 * and innerX, and getCommands reads innerX. So updateGeometry must run after width and height are
 * set and before getCommands.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcSegment;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CornerTabGeometry extends Shape
{
	public static final String ADJ_KEY = "adj"; //$NON-NLS-1$
	public static final double DEFAULT_ADJ = 50000;

	private double adj = DEFAULT_ADJ;

	private double cornerX;

	private double innerX;

	public CornerTabGeometry()
	{
	}
	
	public CornerTabGeometry(final double a1)
	{
		this();
		adj = a1;
	}
		
	public CornerTabGeometry(final Map formulas)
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
		// The value is clamped to [6250, 100000]. Example: adj = 50000 with width 200 and height
		// 100 gives y1 = 50, y2 = 50, cornerX = 50 and innerX = 0.
		double a1 = adj;
		if (a1 < 6250)
		{
			a1 = 6250;
		}
		else if (a1 > 100000)
		{
			a1 = 100000;
		}
		final double y1 = a1 * Math.min(width, height) / 100000;
		final double y2 = height - y1;
		cornerX = 0 + y1 - 0;
		// innerX works out to 2*y1 - height, so it is negative whenever y1 is less than half the
		// height.
		innerX = 0 + cornerX - y2;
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
		p1.addCommand(new LineTo(width, 0));
		
		result.add(p1);
		
		final GeometryPath p2 = new GeometryPath();
		
		p2.addCommand(new MoveTo(0, height));
		p2.addCommand(new ArcSegment(width / 2, innerX, width, height));
		
		result.add(p2);

		return result;
	}
	
	public List getAdjustHandles()
	{
		final List result = new ArrayList();

		// The handle reports the raw adj, with limits that match the clamp in updateGeometry.
		final AdjustHandle h = new AdjustHandle(width / 2, width / 2);
		h.setAdjustY(adj);
		h.setMinY(6250);
		h.setMaxY(100000);
		result.add(h);

		return result;
	}

	public List getConnectionSites()
	{
		return new ArrayList();
	}
}
