/*
 * Builds two arcs with the same start and fourth arguments: one on the ellipse filling the bounds
 * and one on an inner ellipse scaled by adj2 per 100000. adj1 is the start angle in 1/60000
 * degree. updateGeometry fills every field that getCommands and getHandles read, so it must run
 * first after each size or adjust change.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AngleHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 弧形  --  外弧与按比例缩小的内弧
 * 
 */
public class DoubleArcAdjust extends Shape {
	/** 起始角度定义 */
	public static final String ADJ1_KEY = "adj1";
	/** 内弧半径比例定义 */
	public static final String ADJ2_KEY = "adj2";
	/** 默认起始角度值 */
	public static final double DEFAULT_ADJ1 = 10800000d;
	/** 默认内弧半径比例 */
	public static final double DEFAULT_ADJ2 = 50000d;

	private double adj1Value = DEFAULT_ADJ1;

	private double adj2Value = DEFAULT_ADJ2;

	private double anchorX;

	private double anchorY;

	private double startAngle;

	private double endAngle;

	private double handleX;
	private double handleY;

	private double scaledRadiusY;

	private double scaledRadiusX;

	public DoubleArcAdjust() {

	}

	public DoubleArcAdjust(double adj1Value, double adj2Value) {
		this();
		this.adj1Value = adj1Value;
		this.adj2Value = adj2Value;
	}

	public DoubleArcAdjust(Map adjMap) {
		this();
		Double adj1 = (Double) adjMap.get(ADJ1_KEY);
		if (adj1 != null)
			this.adj1Value = adj1.doubleValue();
		Double adj2 = (Double) adjMap.get(ADJ2_KEY);
		if (adj2 != null)
			this.adj2Value = adj2.doubleValue();
	}

	@Override
	public IntRect buildGeometry() {
		return null;
	}

	@Override
	public void updateGeometry() {

		// 起始角度
		double ax1 = Math.min(Math.max(0, adj1Value), 21_599_999);
		// Quadrant tests on the clamped angle choose the fourth arc argument. ax1 = 3000000 gives
		// sweep 4800000, which is used as is. ax1 = 10800000 wraps wrappedX1 to 21600000 and gives
		// sweep 10800000. ax1 = 7200000 gives sweep -3600000, which is replaced by wrappedSweep
		// 18000000.
		double deltaX1 = 10800000 - ax1;
		double wrappedX1 = deltaX1 > 0 ? deltaX1 : 32400000 - ax1;
		double deltaX2 = 5400000 - ax1;
		double deltaX3 = 16200000 - ax1;
		double sweep = wrappedX1 + 0 - ax1;
		double wrappedSweep = 21600000 + sweep - 0;

		startAngle = ax1;
		endAngle = deltaX2 > 0d ? sweep : deltaX1 > 0 ? wrappedSweep : deltaX3 > 0 ? sweep : wrappedSweep;

		double x1 = this.width / 2d * Math.sin(Math.toRadians(startAngle / 60000d));
		double y1 = this.height / 2d * Math.cos(Math.toRadians(startAngle / 60000d));

		double g1 = this.width / 2d * Math.cos(Math.atan2(x1, y1));
		double g2 = this.height / 2d * Math.sin(Math.atan2(x1, y1));

		anchorX = this.width / 2d + g1 - 0;
		anchorY = this.height / 2d + g2 - 0;
		// Here the inner ratio may reach 0, which shrinks both inner radii to 0 and puts the
		// handle at the centre.
		double ax2 = Math.min(Math.max(0, adj2Value), 99000);

		double m = ax2 * 1d / 100000d;
		double rx = this.width / 2d * m / 1d;
		double ry = this.height / 2d * m / 1d;
		this.scaledRadiusX = rx;
		this.scaledRadiusY = ry;

		// The handle point is also the inner arc's start: it uses the same clamped startAngle on
		// the scaled ellipse, which is why getCommands uses it for the second MoveTo.
		x1 = rx * Math.sin(Math.toRadians(startAngle / 60000d));
		y1 = this.scaledRadiusY * Math.cos(Math.toRadians(startAngle / 60000d));
		g1 = rx * Math.cos(Math.atan2(x1, y1));
		g2 = this.scaledRadiusY * Math.sin(Math.atan2(x1, y1));
		handleX = this.width / 2d + g1 - 0;
		handleY = this.height / 2d + g2 - 0;
	}

	@Override
	public List getCommands() {
		List cmds = new ArrayList();

		GeometryPath s = new GeometryPath();
		s.addCommand(new MoveTo(anchorX, anchorY));
		s.addCommand(new ArcToCommand(this.width / 2d, this.height / 2d, startAngle,
				endAngle));
		cmds.add(s);

		s = new GeometryPath();
		s.addCommand(new MoveTo(handleX, handleY));
		s.addCommand(new ArcToCommand(scaledRadiusX, scaledRadiusY, startAngle,
				endAngle));
		cmds.add(s);

		return cmds;
	}

	public List getConnectionSites() {
		return new ArrayList();
	}

	public List getHandles() {
		List handles = new ArrayList();
		// The handle reports the raw adjust values, not the clamped ones.
		AngleHandle h = new AngleHandle(handleX, handleY);
		h.setRadiusValue(this.adj2Value);
		h.setRadiusMin(0);
		h.setRadiusMax(100000);
		h.setAngleValue(this.adj1Value);
		h.setAngleMin(0);
		h.setAngleMax(21599999);
		handles.add(h);
		return handles;
	}
}
