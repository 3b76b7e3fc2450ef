/*
 * Draws an upward peak with its apex at the middle of the top edge, plus a straight line along the
 * bottom edge. One adjustment, clamped to [0, 100000], sets how far down the two arms end.
 * updateGeometry stores scaledAdj for getCommands to read, so it must run after any size or
 * adjustment change.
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

public class PeakOneAdjust extends Shape {
	public final static String ADJ_KEY = "adj";
	public final static double DEFAULT_ADJ = 50000d;

	private double adjValue = DEFAULT_ADJ;
	private double scaledAdj;
	
	public PeakOneAdjust() {
	}

	public PeakOneAdjust(double adj) {
		this();
		adjValue = adj;
	}

	public PeakOneAdjust(Map carrier) {
		this();
		Double adj = (Double) carrier.get(ADJ_KEY);
		if (adj != null) {
			adjValue = adj;
		}
	}

	@Override
	public void updateGeometry() {
		double adj;
		if (adjValue < 0d) {
			adj = 0d;
		} else if (adjValue > 100000d) {
			adj = 100000d;
		} else {
			adj = adjValue;
		}
		
		// compute a height based on adj
		scaledAdj = adj * height / 100000d;
	}

	@Override
	public IntRect buildGeometry() {
		return null;
	}

	@Override
	public List getCommands() {
		// The peak is listed first and the bottom line second.
		List list = new ArrayList();
		
		GeometryPath mainPath = new GeometryPath();
		mainPath.addCommand(new MoveTo(0d, scaledAdj));
		mainPath.addCommand(new LineTo(width / 2d, 0d));
		mainPath.addCommand(new LineTo(width, scaledAdj));
		list.add(mainPath);
		
		GeometryPath backPath = new GeometryPath();
		backPath.addCommand(new MoveTo(0d, height));
		backPath.addCommand(new LineTo(width, height));
		list.add(backPath);
		
		return list;
	}

	public List getAdjustHandles() {
		List list = new ArrayList();
		AdjustHandle handle = new AdjustHandle(0d, 0d);
		// The handle reports adjValue as stored, not the clamped copy.
		handle.setAdjustY(adjValue);
		handle.setMinY(0d);
		handle.setMaxY(100000d);
		list.add(handle);
		return list;
	}

	public List getConnectionSites() {
		return new ArrayList();
	}

}
