/*
 * Builds an elliptical wedge inscribed in the width-by-height box, running from a start angle to
 * an end angle given in 60000ths of a degree. updateGeometry clamps both angles and stores the arc
 * endpoints, the sweep and a text rectangle in fields. The other methods only read those fields,
 * so updateGeometry must be called after any size or angle change and before them.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AngleHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Pie extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";

	private double angleEnd;
	private double angleMid;
	private double angleStart;
	private double point1X;
	private double point1Y;
	private double point2X;
	private double point2Y;

	private double rectBottom;
	private double rectLeft;
	private double rectRight;
	private double rectTop;
	private double startAngle;
	private double sweepAngle;

	public static final double DEFAULT_ADJ1 = 16200000.0;
	public static final double DEFAULT_ADJ2 = 0.0;

	private double adj1Value = DEFAULT_ADJ1;
	private double adj2Value = DEFAULT_ADJ2;

	public Pie() {
		super();
	}

	public Pie(double adj1, double adj2) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
	}

	/**
	 * Missing keys keep the defaults of 270 and 0 degrees, which give a quarter wedge; present
	 * values must be Double.
	 */
	public Pie(Map settings) {
		this();
		Double adj1 = (Double) settings.get(ADJ1_KEY);
		if (adj1 != null) {
			adj1Value = adj1.doubleValue();
		}
		Double adj2 = (Double) settings.get(ADJ2_KEY);
		if (adj2 != null) {
			adj2Value = adj2.doubleValue();
		}
	}

	@Override
	public void updateGeometry() {
		// angles are given in 60000ths of a degree
		startAngle = 0.0 + ((adj1Value < 0.0) ? 0.0 : ((adj1Value > 21599999.0) ? 21599999.0 : adj1Value)) / 1.0;
		// Both angles are clamped to [0, 21599999], just under the full turn of 21600000.
		double swAngle = 0.0 + ((adj2Value < 0.0) ? 0.0 : ((adj2Value > 21599999.0) ? 21599999.0 : adj2Value)) / 1.0;
		sweepAngle = swAngle - startAngle;
		// A non-positive difference wraps by a full turn, so the sweep is always positive and
		// equal angles draw a full ellipse. With the defaults, 0 minus 16200000 becomes 5400000, a
		// quarter turn.
		sweepAngle = (0.0 + (sweepAngle > 0.0 ? sweepAngle : 21600000.0 + sweepAngle)) / 1.0;
		// Each endpoint comes from atan2 of the angle's sine and cosine scaled by the half-axes,
		// and is then offset from the centre. For the defaults, point1 is (width/2, 0) and point2
		// is (width, height/2).
		double a = 0.0 + width / 2.0 * Math.sin(Math.toRadians(startAngle / 60000.0));
		double b = 0.0 + height / 2.0 * Math.cos(Math.toRadians(startAngle / 60000.0));
		double x1 = width / 2.0 * Math.cos(Math.atan2(a, b));
		double y1 = 0.0 + height / 2.0 * Math.sin(Math.atan2(a, b));
		a = 0.0 + width / 2.0 * Math.sin(Math.toRadians(swAngle / 60000.0));
		b = 0.0 + height / 2.0 * Math.cos(Math.toRadians(swAngle / 60000.0));
		double x2 = width / 2.0 * Math.cos(Math.atan2(a, b));
		double y2 = 0.0 + height / 2.0 * Math.sin(Math.atan2(a, b));
		point1X = 0.0 + x1 + width / 2.0;
		point1Y = 0.0 + y1 + height / 2.0;
		point2X = 0.0 + width / 2.0 + x2;
		point2Y = 0.0 + height / 2.0 + y2;
		// Each of the four blocks measures the forward distance from the start angle to one axis
		// direction (0, 90, 180 or 270 degrees); the last three add a full turn when that
		// difference is not positive. A side of the text rectangle reaches the box edge only when
		// the sweep goes past that distance; otherwise it uses the outer endpoint. The defaults
		// give left width/2, top 0, right width and bottom height/2.
		a = 21600000.0 - startAngle;
		b = 0.0 + sweepAngle - a;
		rectRight = (b > 0.0 ? width : (0.0 + Math.max(point1X, point2X)));
		a = 5400000.0 - startAngle;
		b = 27000000.0 - startAngle;
		a = a > 0.0 ? a : b;
		b = 0.0 + sweepAngle - a;
		rectBottom = (b > 0.0 ? height : (0.0 + Math.max(point1Y, point2Y)));
		a = 10800000.0 - startAngle;
		b = 32400000.0 - startAngle;
		a = a > 0.0 ? a : b;
		b = 0.0 + sweepAngle - a;
		rectLeft = (b > 0.0 ? 0.0 : (0.0 + Math.min(point1X, point2X)));
		a = 16200000.0 - startAngle;
		b = 37800000.0 - startAngle;
		a = a > 0.0 ? a : b;
		b = 0.0 + sweepAngle - a;
		rectTop = (b > 0.0 ? 0.0 : (0.0 + Math.min(point1Y, point2Y)));
		// Connection angles are the start angle minus 90 degrees and the end angle plus 90
		// degrees, so the defaults give 180 and 90 degrees, with 135 degrees for the centre site.
		angleStart = 0.0 + startAngle - 5400000.0;
		angleEnd = 0.0 + swAngle + 5400000.0;
		angleMid = (angleStart + angleEnd) / 2.0;

	}

	@Override
	public IntRect buildGeometry() {
		// Unlike the other shapes, this rectangle is built from the four computed edges, and the
		// int casts truncate toward zero.
		return new IntRect((int) (0.0 + rectLeft), (int) (0.0 + rectTop), (int) (0.0 + rectRight), (int) (0.0 + rectBottom));
	}

	@Override
	public List getCommands() {
		List paths = new ArrayList();
		// The fill path is unstroked: the arc from point1, a line to the centre and a close form
		// the wedge.
		GeometryPath path = new GeometryPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveTo(point1X, point1Y));
		path.addCommand(new ArcToCommand(width / 2.0, height / 2.0, startAngle, sweepAngle));
		path.addCommand(new LineTo(width / 2.0, height / 2.0));
		path.addCommand(new ClosePath());
		paths.add(path);
		// The stroke path has no fill and holds only the arc, with the same radii and angles as
		// the fill.
		path = new GeometryPath();
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(point1X, point1Y));
		path.addCommand(new ArcToCommand(width / 2.0, height / 2.0, startAngle, sweepAngle));
		paths.add(path);
		return paths;
	}

	public List getAdjustHandles() {
		List ahList = new ArrayList();
		// One handle sits at each endpoint of the arc, adjusting the start and end angles.
		AngleHandle ah = new AngleHandle(0.0 + point1X, 0.0 + point1Y);
		// Handles carry the raw angle values, not the clamped ones.
		ah.setAngleValue(adj1Value);
		ah.setAngleMin(0.0);
		ah.setAngleMax(21599999.0);
		ahList.add(ah);
		ah = new AngleHandle(0.0 + point2X, 0.0 + point2Y);
		ah.setAngleValue(adj2Value);
		ah.setAngleMin(0.0);
		ah.setAngleMax(21599999.0);
		ahList.add(ah);
		return ahList;
	}

	public List getConnectionSites() {
		final List result = new ArrayList();
		result.add(new ConnectionSite(angleStart, 0.0 + point1X, 0.0 + point1Y));
		result.add(new ConnectionSite(angleMid, 0.0 + width / 2.0, 0.0 + height / 2.0));
		result.add(new ConnectionSite(angleEnd, 0.0 + point2X, 0.0 + point2Y));
		return result;
	}
}
