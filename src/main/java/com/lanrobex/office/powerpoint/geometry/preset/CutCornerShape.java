/*
 * Draws an L-shaped outline: a left column cutX wide spanning the full height, plus a bottom strip
 * from cutY down spanning the full width. adj2 sets the column width and adj1 the strip height,
 * both in 1/100000 of the shorter side. updateGeometry clamps these values, derives the cut
 * positions, text rectangle and handle limits, and stores them for the other methods, so it must
 * run after any size or adjust change.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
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

public class CutCornerShape extends Shape {

	public CutCornerShape() {
		super();
	}

	public CutCornerShape(double adj1, double adj2) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
	}

	/**
	 * A value present in the map must be a Double or the cast throws; absent keys keep the
	 * defaults.
	 */
	public CutCornerShape(Map av) {
		this();
		Double a1 = (Double) av.get(ADJ1_NAME);
		if (a1 != null) this.adj1Value = a1.doubleValue();
		Double a2 = (Double) av.get(ADJ2_NAME);
		if (a2 != null) this.adj2Value = a2.doubleValue();
	}

	public static final String ADJ1_NAME = "adj1";

	public static final String ADJ2_NAME = "adj2";

	public static final double DEFAULT_ADJ1 = 50000;

	public static final double DEFAULT_ADJ2 = 50000;

	private double adj1Value = DEFAULT_ADJ1;

	private double adj2Value = DEFAULT_ADJ2;

	// ---- Berekende waarden (gevuld door updateGeometry) ----
	private double maxAdj1, maxAdj2;
	private double cutX, cutY;
	private double halfCutX, midY;
	private double rectTop, rectRight;

	@Override
	public void updateGeometry() {
		// The upper limits are scaled so a full adjustment reaches the opposite edge: on a 200×100
		// shape g0 = 100000 and g1 = 200000, letting the strip fill the height and the column fill
		// the width.
		double g0 = 100000.0 * height / Math.min(width, height);
		double g1 = 100000.0 * width / Math.min(width, height);

		// Clamp the adjust values to their allowed ranges
		double otherTop = adj1Value < 0 ? 0 : (adj1Value > g0 ? g0 : adj1Value);
		double otherLeft = adj2Value < 0 ? 0 : (adj2Value > g1 ? g1 : adj2Value);

		double shortEdge = Math.min(width, height);
		// With the defaults on 200×100, cutX is 50 and the strip height is 50, so cutY is 50.
		double g4 = otherLeft * shortEdge / 100000.0;
		double g5 = otherTop * shortEdge / 100000.0;

		double cornerBottom = height + 0.0 - g5;
		double midXVal = g4 * 1.0 / 2.0;
		double midYVal = (cornerBottom + height) / 2.0;
		// The text rectangle follows orientation: a wider shape uses the bottom strip (0, cutY,
		// width, height), otherwise the left column (0, 0, cutX, height); the example gives (0,
		// 50, 200, 100).
		double g9 = width + 0.0 - height;
		double g10 = g9 > 0 ? cornerBottom : 0;
		double g11 = g9 > 0 ? width : g4;

		this.maxAdj1 = g0;
		this.maxAdj2 = g1;
		this.cutX = g4;
		this.cutY = cornerBottom;
		this.halfCutX = midXVal;
		this.midY = midYVal;
		this.rectTop = g10;
		this.rectRight = g11;
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect(0, (int) rectTop,
		                 (int) rectRight, (int) height);
	}

	@Override
	public List getCommands() {
		List cmds = new ArrayList();
		GeometryPath path;
		path = new GeometryPath();
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(cutX, 0));
		path.addCommand(new LineTo(cutX, cutY));
		path.addCommand(new LineTo(width, cutY));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new ClosePath());
		cmds.add(path);
		return cmds;
	}

	public List getHandles() {
		List hs = new ArrayList();
		// The first handle moves vertically on the left edge for adj1, the second horizontally on
		// the top edge for adj2, each limited to 0 up to its computed maximum.
		AdjustHandle ah = new AdjustHandle(0, cutY);
		ah.setAdjustY(adj1Value);
		ah.setMinY(0);
		ah.setMaxY(maxAdj1);
		hs.add(ah);
		ah = new AdjustHandle(cutX, 0);
		ah.setAdjustX(adj2Value);
		ah.setMinX(0);
		ah.setMaxX(maxAdj2);
		hs.add(ah);
		return hs;
	}

	public List getConnectionSites() {
		List cs = new ArrayList();
		// Sites are at the middle of the strip's right end, the bottom centre, the left centre and
		// the middle of the column's top.
		cs.add(new ConnectionSite(0, width, midY));
		cs.add(new ConnectionSite(90.0 * Units.ANGLE_UNITS_PER_DEGREE, width / 2.0, height));
		cs.add(new ConnectionSite(180.0 * Units.ANGLE_UNITS_PER_DEGREE, 0, height / 2.0));
		cs.add(new ConnectionSite(270.0 * Units.ANGLE_UNITS_PER_DEGREE, halfCutX, 0));
		return cs;
	}
}
