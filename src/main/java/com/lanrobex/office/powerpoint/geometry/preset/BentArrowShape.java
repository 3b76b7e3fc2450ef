/*
 * Builds an arrow whose shaft rises from the bottom-left, bends through a quarter arc and runs
 * right to a triangular head at the right edge. Four adjustment values, in 100000ths of the
 * smaller of width and height, come from the constructors. updateGeometry clamps them and stores
 * the derived coordinates in fields. getCommands, getAdjustHandles and getConnectionSites read
 * those fields, so updateGeometry must run before them.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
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

public class BentArrowShape extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";
	public static final String ADJ4_KEY = "adj4";

	private double bottomMidX;
	private double bottomY;

	private double rightEdgeX;
	private double shaftLeftX;
	private double innerBottomY;
	private double shaftInnerY;
	private double shaftTopY;
	private double shaftBottomY;
	private double headLeftX;
	private double headOffset;
	private double maxAdjust;
	private double adj4X;
	private double maxAdj3;

	public static final double DEFAULT_ADJ1 = 25000.0;
	public static final double DEFAULT_ADJ2 = 25000.0;
	public static final double DEFAULT_ADJ3 = 25000.0;
	public static final double DEFAULT_ADJ4 = 43750.0;

	private double adj1Value = DEFAULT_ADJ1;
	private double adj2Value = DEFAULT_ADJ2;
	private double adj3Value = DEFAULT_ADJ3;
	private double adj4Value = DEFAULT_ADJ4;

	public BentArrowShape() {
		super();
	}

	public BentArrowShape(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
		this.adj3Value = adj3;
		this.adj4Value = adj4;
	}

	/**
	 * Each key is optional and keeps its default when absent; a present value must be a Double or
	 * the cast throws ClassCastException.
	 */
	public BentArrowShape(Map settings) {
		this();
		Double adj1 = (Double) settings.get(ADJ1_KEY);
		if (adj1 != null) {
			adj1Value = adj1.doubleValue();
		}
		Double adj2 = (Double) settings.get(ADJ2_KEY);
		if (adj2 != null) {
			adj2Value = adj2.doubleValue();
		}
		Double adj3 = (Double) settings.get(ADJ3_KEY);
		if (adj3 != null) {
			adj3Value = adj3.doubleValue();
		}
		Double adj4 = (Double) settings.get(ADJ4_KEY);
		if (adj4 != null) {
			adj4Value = adj4.doubleValue();
		}
	}

	@Override
	public void updateGeometry() {
		double adj5 = 50000.0 / 1.0;
		// adj2 is clamped to [0, 50000] and then doubled to form maxAdjust, which caps adj1; adj3
		// is clamped to [0, 50000] on its own.
		double adj25 = 0.0 + ((adj2Value < 0.0) ? 0.0 : ((adj2Value > adj5) ? adj5 : adj2Value)) / 1.0;
		maxAdjust = 2.0 * adj25 / 1.0;
		double adj1 = 0.0 + ((adj1Value < 0.0) ? 0.0 : ((adj1Value > maxAdjust) ? maxAdjust : adj1Value)) / 1.0;
		double adj35 = 50000.0 / 1.0;
		double adj3 = 0.0 + ((adj3Value < 0.0) ? 0.0 : ((adj3Value > adj35) ? adj35 : adj3Value)) / 1.0;
		// Worked example with width 200, height 100 and the defaults: the smaller side is 100, so
		// shaftLeftX is 25, bottomY 25, bottomMidX 12.5, shaftInnerY 12.5 and headLength 25.
		shaftLeftX = 0.0 + adj1 * Math.min(width, height) / 100000.0;
		bottomY = adj25 * Math.min(width, height) / 100000.0;
		bottomMidX = shaftLeftX * 1.0 / 2.0;
		shaftInnerY = 0.0 + bottomY - bottomMidX;
		double headLength = Math.min(width, height) * adj3 / 100000.0;
		// maxAdj3 is the largest adj4 that keeps the bend within the box both horizontally and
		// vertically. In the example, min(175, 87.5) gives 87500, so the default 43750 passes
		// unchanged and adj4X is 43.75.
		maxAdj3 = Math.min(0.0 + width - headLength, 0.0 + height - shaftInnerY) * 100000.0 / Math.min(width, height);

		adj4X = (adj4Value < 0.0 ? 0.0 : (adj4Value > maxAdj3 ? maxAdj3 : adj4Value)) / 1.0 * Math.min(width, height) / 100000.0;
		// headOffset is floored at zero so the inner arc's radius stays non-negative when adj4X is
		// below shaftLeftX. In the example it is 18.75, giving headLeftX 43.75, rightEdgeX 175,
		// shaftBottomY 37.5, innerBottomY 50 and shaftTopY 56.25.
		headOffset = Math.max(adj4X + 0.0 - shaftLeftX, 0.0);
		headLeftX = 0.0 + shaftLeftX + headOffset;
		rightEdgeX = 0.0 + width - headLength;
		shaftBottomY = 0.0 + shaftInnerY + shaftLeftX;
		innerBottomY = 0.0 + shaftBottomY + shaftInnerY;
		shaftTopY = 0.0 + shaftInnerY + adj4X;
		double headBottomY = 0.0 + shaftBottomY + headOffset;
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect(0, 0, (int) (0.0 + width), (int) (0.0 + height));
	}

	@Override
	public List getCommands() {
		List paths = new ArrayList();
		GeometryPath path = new GeometryPath();
		// One closed path: up the left side, an outer arc of radius adj4X starting at 180 degrees
		// and sweeping +90, then right to the head and out to the tip at (width, bottomY). It
		// returns along the shaft's lower edge, takes an inner arc of radius headOffset from 270
		// degrees sweeping -90, and drops to the bottom.
		path.addCommand(new MoveTo(0.0, 0.0 + height));
		path.addCommand(new LineTo(0.0, shaftTopY));
		path.addCommand(new ArcToCommand(adj4X, adj4X, 180 * 60000.0, (180 - 90) * 60000.0));
		path.addCommand(new LineTo(rightEdgeX, shaftInnerY));
		path.addCommand(new LineTo(rightEdgeX, 0.0));
		path.addCommand(new LineTo(0.0 + width, bottomY));
		path.addCommand(new LineTo(rightEdgeX, innerBottomY));
		path.addCommand(new LineTo(rightEdgeX, shaftBottomY));
		path.addCommand(new LineTo(headLeftX, shaftBottomY));
		path.addCommand(new ArcToCommand(headOffset, headOffset, 270 * 60000.0, (90 - 180) * 60000.0));
		path.addCommand(new LineTo(shaftLeftX, 0.0 + height));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}

	public List getAdjustHandles() {
		List ahList = new ArrayList();
		// Handles report the raw stored values rather than the clamped ones. Their limits mirror
		// the clamps in updateGeometry: maxAdjust for the first, 50000 for the second and third,
		// and maxAdj3 for the fourth.
		AdjustHandle ah = new AdjustHandle(0.0 + shaftLeftX, 0.0 + height);
		ah.setAdjustX(adj1Value);
		ah.setMinX(0.0);
		ah.setMaxX(maxAdjust);
		ahList.add(ah);
		ah = new AdjustHandle(0.0 + width, 0.0 + innerBottomY);
		ah.setAdjustY(adj2Value);
		ah.setMinY(0.0);
		ah.setMaxY(50000.0 / 1.0);
		ahList.add(ah);
		ah = new AdjustHandle(0.0 + rightEdgeX, 0.0);
		ah.setAdjustX(adj3Value);
		ah.setMinX(0.0);
		ah.setMaxX(50000.0 / 1.0);
		ahList.add(ah);
		ah = new AdjustHandle(0.0 + adj4X, 0.0);
		ah.setAdjustX(adj4Value);
		ah.setMinX(0.0);
		ah.setMaxX(maxAdj3);
		ahList.add(ah);
		return ahList;
	}

	public List getConnectionSites() {
		final List result = new ArrayList();
		// Sites sit at the head's top and lower back corners, the middle of the shaft's base and
		// the tip, with angles in 60000ths of a degree.
		result.add(new ConnectionSite(270 * 60000.0, 0.0 + rightEdgeX, 0.0));
		result.add(new ConnectionSite(90 * 60000.0, 0.0 + rightEdgeX, 0.0 + innerBottomY));
		result.add(new ConnectionSite(90 * 60000.0, 0.0 + bottomMidX, 0.0 + height));
		result.add(new ConnectionSite(0 * 60000.0, 0.0 + width, 0.0 + bottomY));
		return result;
	}
}
