/*
 * Draws an elliptical pie slice from two angle adjustments, where 21600000 units make one full
 * turn. updateGeometry clamps both angles, derives the start angle and a positive sweep, places
 * the two rim points used by the path and the handles, and sets a text box inset at 45 degrees.
 * getCommands, buildGeometry and adjustHandles only read those fields, so updateGeometry must run
 * after any change to size or adjustments.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.geometry.AngleHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PieSectorShape extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";

	public static final double DEFAULT_ADJ1 = 0;
	public static final double DEFAULT_ADJ2 = 16200000;

	private double startX;
	private double startY;
	private double endX;
	private double endY;
	private double left;
	private double right;
	private double top;
	private double bottom;
	private double startAngle;
	private double sweepAngle;
	private double adj1 = DEFAULT_ADJ1;
	private double adj2 = DEFAULT_ADJ2;

	public PieSectorShape() {
	}

	public PieSectorShape(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	/**
	 * A missing key keeps its default, and a present value is cast to Double, so a value of any
	 * other type throws ClassCastException.
	 */
	public PieSectorShape(Map adjustValues) {
		this();
		Double stored = (Double) adjustValues.get(ADJ1_KEY);
		if (stored != null)
			adj1 = stored;
		stored = (Double) adjustValues.get(ADJ2_KEY);
		if (stored != null)
			adj2 = stored;
	}

	@Override
	public void updateGeometry() {
		// Both adjustments are clamped to 0..21599999, which is one unit short of a full turn.
		double a7 = (adj1 < 0 ? 0 : (adj1 > 21599999 ? 21599999 : adj1));
		double a8 = (adj2 < 0 ? 0 : (adj2 > 21599999 ? 21599999 : adj2));
		double a5 = 0 + a7;
		double a4 = 0 + a8;
		double a3 = a4 - a5;
		// A sweep of zero or less wraps by a full turn: start 16200000 and end 5400000 give a3 =
		// -10800000 and a sweep of 10800000, while equal angles give a full 21600000 sweep. The
		// defaults give start 0 and sweep 16200000.
		double a6 = (a3 > 0 ? a3 : 21600000 + a3 - 0);
		startAngle = a5;
		sweepAngle = a6;

		double dxt = (width / 2.0) * Math.sin(Math.toRadians(a5 / Units.ANGLE_UNITS_PER_DEGREE));
		double dyt = (height / 2.0) * Math.cos(Math.toRadians(a5 / Units.ANGLE_UNITS_PER_DEGREE));
		// At angle 0, dxt is 0 and the atan2 result is 0, so the start point lands at (width,
		// height/2). When width equals height, the atan2 result is the angle itself.
		double xt = (width / 2.0) * Math.cos(Math.atan2(dxt, dyt));
		double yt = (height / 2.0) * Math.sin(Math.atan2(dxt, dyt));

		startX = (width / 2.0) + xt - 0;
		startY = yt + (height / 2.0) - 0;

		// The end point uses the same mapping, applied to the clamped end angle a4.
		dxt = (width / 2.0) * Math.sin(Math.toRadians(a4 / Units.ANGLE_UNITS_PER_DEGREE));
		dyt = (height / 2.0) * Math.cos(Math.toRadians(a4 / Units.ANGLE_UNITS_PER_DEGREE));
		xt = (width / 2.0) * Math.cos(Math.atan2(dxt, dyt));
		yt = (height / 2.0) * Math.sin(Math.atan2(dxt, dyt));

		endX = (width / 2.0) + xt - 0;
		endY = yt + (height / 2.0) - 0;

		// The text box is the square through the points at 45 degrees on the ellipse, with each
		// side inset by (1 - 0.7071) of the half size. Width 200 gives left about 29.3 and right
		// about 170.7.
		double dx1 = (width / 2.0) * Math.cos(Math.toRadians(45));
		double dy1 = (height / 2.0) * Math.sin(Math.toRadians(45));
		left = (width / 2.0) + 0 - dx1;
		right = (width / 2.0) + dx1 - 0;
		top = (height / 2.0) + 0 - dy1;
		bottom = (height / 2.0) + dy1 - 0;
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect((int) left, (int) top, (int) right, (int) bottom);
	}

	@Override
	public List getCommands() {
		List path = new ArrayList();

		GeometryPath p = new GeometryPath();
		p.addCommand(new MoveTo(startX, startY));
		p.addCommand(new ArcToCommand(width / 2.0, height / 2.0, startAngle,
				sweepAngle));
		p.addCommand(new LineTo(width / 2.0, height / 2.0));
		p.addCommand(new ClosePath());
		path.add(p);
		return path;
	}

	public List adjustHandles() {
		ArrayList handles = new ArrayList();

		// Both angle handles are built and added to the returned list.
		AngleHandle handle1 = new AngleHandle(startX, startY);
		// The handles carry the raw, unclamped adj values, but they sit at the rim points from the
		// last updateGeometry call.
		handle1.setAngleValue(adj1);
		handle1.setAngleMin(0);
		handle1.setAngleMax(21599999);
		AngleHandle handle2 = new AngleHandle(endX, endY);
		handle2.setAngleValue(adj2);
		handle2.setAngleMin(0);
		handle2.setAngleMax(21599999);
		handles.add(handle1);
		handles.add(handle2);
		return handles;
	}

	public List connectionSites() {
		List cxns = new ArrayList();
		cxns.add(new ConnectionSite(0, width, height / 2.0));
		cxns.add(new ConnectionSite(5400000, width / 2.0, height));
		cxns.add(new ConnectionSite(10800000, 0, height / 2.0));
		cxns.add(new ConnectionSite(16200000, width / 2.0, 0));

		return cxns;
	}

}
