/*
 * Builds two arcs on the ellipse filling the bounds, plus a horizontal line through its centre.
 * adj is an angle in 1/60000 degree. updateGeometry turns it into two start angles, two
 * fourth-argument values for ArcToCommand, the matching start points and the handle position.
 * getCommands and getHandles read only these fields, so updateGeometry must run first.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AngleHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 弧形  --  两段弧与中间横线
 * 
 */
public class SingleArcAdjust extends Shape {
	/** 起始角度定义 */
	public static final String ADJ_KEY = "adj";
	/** 默认起始角度值 */
	public static final double DEFAULT_ADJ = 10800000d;

	private double adjValue = DEFAULT_ADJ;

	private double startAngle;
	// 新的起始角度
	private double secondStartAngle;

	private double endAngle;
	private double secondEndAngle;

	// 第一段弧起点
	private double startX;
	private double startY;

	// 第二段弧起点
	private double midX;
	private double midY;

	// 控制点
	private double handleX;
	private double handleY;

	public SingleArcAdjust() {

	}

	public SingleArcAdjust(double adjValue) {
		this();
		this.adjValue = adjValue;
	}

	public SingleArcAdjust(Map adjMap) {
		this();
		Double adj = (Double) adjMap.get(ADJ_KEY);
		if (adj != null)
			this.adjValue = adj.doubleValue();
	}

	@Override
	public IntRect buildGeometry() {
		return null;
	}

	@Override
	public void updateGeometry() {
		// 起始角度
		double ax = Math.min(Math.max(0, adjValue), 21_599_999);

		// 确定开始角度值
		double deltaX1 = 5400000 - ax;
		// Quarter-turn tests on the clamped ax pick the start angles. ax = 3000000 yields
		// startAngle 3000000 and secondStartAngle 18600000. ax = 10800000 yields 10800000 for
		// both, and ax = 0 yields 0 for both.
		double deltaX2 = 10800000 - ax;
		double deltaX3 = 16200000 - ax;
		double deltaX4 = 21600000 - ax;
		double startAngle1 = deltaX3 > 0 ? ax : 0;
		startAngle1 = deltaX2 > 0 ? 10800000 : startAngle1;
		startAngle1 = deltaX1 > 0 ? deltaX4 : startAngle1;
		startAngle1 = ax > 0 ? startAngle1 : 0;
		double secondStartAngle1 = 21600000 - startAngle1;
		secondStartAngle1 = startAngle1 > 0d ? secondStartAngle1 : 0;
		startAngle = deltaX2 > 0 ? secondStartAngle1 : startAngle1;
		secondStartAngle = deltaX2 > 0 ? startAngle1 : secondStartAngle1;

		// 确定结束角度
		double compute1 = 2 * deltaX1 / 1d;
		double offsetAngle = 0 - 2 * deltaX3 / 1d;
		offsetAngle = deltaX3 > 0 ? offsetAngle : -10800000d;
		offsetAngle = deltaX2 > 0 ? 10800000d : offsetAngle;
		compute1 = deltaX1 > 0 ? compute1 : offsetAngle;
		compute1 = ax > 0 ? compute1 : 10800000d;
		double secondEndAngle1 = 0 - compute1;

		endAngle = deltaX2 > 0 ? compute1 : secondEndAngle1;
		secondEndAngle = deltaX2 > 0 ? secondEndAngle1 : compute1;

		// Maps the start angle to a point on the ellipse through the parametric angle from atan2.
		// For width 400, height 200 and startAngle 0 this is (400, 100), matching the radii and
		// angle the first ArcToCommand receives.
		double x = this.width / 2d * Math.sin(Math.toRadians(startAngle / 60000d));
		double y = this.height / 2d * Math.cos(Math.toRadians(startAngle / 60000d));
		double x1 = this.width / 2d * Math.cos(Math.atan2(x, y));
		double y1 = this.height / 2d * Math.sin(Math.atan2(x, y));
		startX = this.width / 2d + x1 - 0;
		startY = this.height / 2d + y1 - 0;

		x = this.width / 2d * Math.sin(Math.toRadians(secondStartAngle / 60000d));
		y = this.height / 2d * Math.cos(Math.toRadians(secondStartAngle / 60000d));
		x1 = this.width / 2d * Math.cos(Math.atan2(x, y));
		y1 = this.height / 2d * Math.sin(Math.atan2(x, y));
		midX = this.width / 2d + x1 - 0;
		midY = this.height / 2d + y1 - 0;

		// The handle uses the raw adjValue, not the clamped ax.
		x = this.width / 2d * Math.sin(Math.toRadians(adjValue / 60000d));
		y = this.height / 2d * Math.cos(Math.toRadians(adjValue / 60000d));
		x1 = this.width / 2d * Math.cos(Math.atan2(x, y));
		y1 = this.height / 2d * Math.sin(Math.atan2(x, y));
		handleX = this.width / 2d + x1 - 0;
		handleY = this.height / 2d + y1 - 0;
	}

	@Override
	public List getCommands() {
		List cmds = new ArrayList();

		GeometryPath s = new GeometryPath();
		s.addCommand(new MoveTo(startX, startY));
		s.addCommand(new ArcToCommand(this.width / 2d, this.height / 2d, startAngle,
				endAngle));
		cmds.add(s);

		s = new GeometryPath();
		// The middle line spans the full width at half height, between the two arcs.
		s.addCommand(new MoveTo(0, this.height / 2d));
		s.addCommand(new LineTo(this.width, this.height / 2d));
		cmds.add(s);

		s = new GeometryPath();
		s.addCommand(new MoveTo(midX, midY));
		s.addCommand(new ArcToCommand(this.width / 2d, this.height / 2d, secondStartAngle,
				secondEndAngle));
		cmds.add(s);

		return cmds;
	}

	public List getConnectionSites() {
		return new ArrayList();
	}

	public List getHandles() {
		List handles = new ArrayList();
		AngleHandle h = new AngleHandle(handleX, handleY);
		h.setAngleValue(this.adjValue);
		h.setAngleMin(0);
		h.setAngleMax(21_599_999);
		handles.add(h);
		return handles;
	}
}
