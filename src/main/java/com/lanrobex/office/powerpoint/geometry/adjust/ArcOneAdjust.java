/*
 * Draws one elliptical arc on the ellipse that fills the inherited width and height. Its start is
 * set by a single angle adjustment in 60000ths of a degree, clamped to [0, 21599999].
 * updateGeometry stores the start angle, the sweep and the start point in fields. getCommands and
 * getAdjustHandles read those fields, so updateGeometry has to run first.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AngleHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArcOneAdjust extends Shape {
	public final static String ADJ_KEY = "adj";
	public final static double DEFAULT_ADJ = 10800000d;

	private double adjValue = DEFAULT_ADJ;

	private double startAngle;
	private double swingAngle;
	private double pointX;
	private double pointY;
	
	public ArcOneAdjust() {
	}
	
	public ArcOneAdjust(double adj) {
		this();
		adjValue = adj;
	}
	
	public ArcOneAdjust(Map carrier) {
		this();
		// If the key is missing, the default of half a turn is kept.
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
		} else if (adjValue > 21599999d) {
			adj = 21599999d;
		} else {
			adj = adjValue;
		}
		
		startAngle = adj;
		// update swingAngle
		{
			double ssd2 = 10800000d;
			double cd2 = 21600000d;
			double cd4 = 5400000d;
			// The quarter turn holding the angle picks the sweep: below 5400000, or from 10800000
			// up to 16200000, it is shortSwing; otherwise it is longSwing, a full turn more. For
			// example, adj = 6000000 gives swAng = 4800000 and shortSwing = -1200000, so longSwing
			// = 20400000 is used. The default of 10800000 takes shortSwing = 10800000.
			double stAng = startAngle;
			double stAng1 = ssd2 - stAng;
			double stAng2 = (cd2 + ssd2) - stAng;
			double swAng = (stAng1 > 0 ? stAng1 : stAng2);
			double swAng1 = cd4 - stAng;
			double swAng2 = 16200000d - stAng;
			double shortSwing = swAng + 0d - stAng;
			double longSwing = cd2 + shortSwing - 0d;
			if (swAng1 > 0) {
				swAng = shortSwing;
			} else if (stAng1 > 0d) {
				swAng = longSwing;
			} else if (swAng2 > 0) {
				swAng = shortSwing;
			} else {
				swAng = longSwing;
			}
			swingAngle = swAng;
		}
		
		// angles are given in 60000ths of a degree
		double px = width / 2d * Math.sin(Math.toRadians(adjValue / 60000d));
		double py = height / 2d * Math.cos(Math.toRadians(adjValue / 60000d));
		double ox = width / 2d * Math.cos(Math.atan2(px, py));
		double oy = Math.sin(Math.atan2(px, py)) * (height / 2d);
		pointX = width / 2d + ox - 0d;
		pointY = oy + height / 2d - 0d;
	}
	
	@Override
	public IntRect buildGeometry() {
		return null;
	}
	
	@Override
	public List getCommands() {
		List list = new ArrayList();
		
		GeometryPath mainPath = new GeometryPath();
		mainPath.addCommand(new MoveTo(pointX, pointY));
		mainPath.addCommand(new ArcToCommand(width / 2d, height / 2d, startAngle, swingAngle));
		list.add(mainPath);
		
		return list;
	}
	
	public List getAdjustHandles() {
		ArrayList list = new ArrayList();
		
		// The handle is configured and added to the returned list.
		AngleHandle handle = new AngleHandle(pointX, pointY);
		// The handle sits on the arc's start point and offers the same range as the clamp.
		handle.setAngleValue(adjValue);
		handle.setAngleMin(0d);
		handle.setAngleMax(21599999d);
		list.add(handle);
		
		return list;
	}
	
	public List getConnectionSites() {
		return new ArrayList();
	}
}
