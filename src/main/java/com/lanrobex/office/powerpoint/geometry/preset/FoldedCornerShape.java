/*
 * Draws a box seen at an angle: a front rectangle, a darker right face and a lighter top face,
 * followed by an unfilled path that strokes the silhouette and the two inner edges. The single
 * adjust value, clamped to 0..100000, sets the depth as a fraction of the shorter side.
 * updateGeometry turns it into the positions the other methods read, so it must run first.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoldedCornerShape extends Shape {

	public FoldedCornerShape() {
		super();
	}

	public FoldedCornerShape(double adj) {
		this();
		this.adjValue = adj;
	}

	public FoldedCornerShape(Map av) {
		this();
		Double a = (Double) av.get(ADJ_NAME);
		if (a != null) this.adjValue = a.doubleValue();
	}

	public static final String ADJ_NAME = "adj";

	public static final double DEFAULT_ADJ = 25000;

	private double adjValue = DEFAULT_ADJ;

	// ---- Berekende waarden (gevuld door updateGeometry) ----
	private double adjPx, bottomY, halfY, midX, halfX, rightX, midY;

	@Override
	public void updateGeometry() {
		// The stored adjValue stays unclamped; getHandles reports it as is, and only the geometry
		// uses this clamped copy.
		double clamped = adjValue < 0 ? 0 : (adjValue > 100000 ? 100000 : adjValue);
		double g0 = Math.min(width, height);
		// Example: 200×100 with the default 25000 gives adjPx 25, bottomY 75, rightX 175, halfY
		// 37.5, midY 62.5, halfX 87.5 and midX 112.5.
		double g1 = clamped * g0 / 100000.0;
		double g2 = height + 0.0 - g1;
		double g3 = g2 * 1.0 / 2.0;
		double g4 = (g1 + height) / 2.0;
		double g5 = width + 0.0 - g1;
		double g6 = g5 * 1.0 / 2.0;
		double g7 = (g1 + width) / 2.0;
		this.adjPx = g1;
		this.bottomY = g2;
		this.halfY = g3;
		this.midY = g4;
		this.rightX = g5;
		this.halfX = g6;
		this.midX = g7;
	}

	@Override
	public IntRect buildGeometry() {
		// The text rectangle covers only the front face, (0, 25, 175, 100) in the example.
		return new IntRect(0, (int) adjPx,
		                 (int) rightX, (int) height);
	}

	@Override
	public List getCommands() {
		List cmds = new ArrayList();
		GeometryPath path;

		// 0: main body
		path = new GeometryPath();
		path.setExtrusionOk(false);
		// Stroke is off on all three filled faces; the last path draws every edge.
		path.setStroke(false);
		path.addCommand(new MoveTo(0, adjPx));
		path.addCommand(new LineTo(rightX, adjPx));
		path.addCommand(new LineTo(rightX, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new ClosePath());
		cmds.add(path);

		// 1: right face
		path = new GeometryPath();
		path.setExtrusionOk(false);
		// DarkenLess here and LightenLess on the top face shade the two side faces differently
		// from the front face.
		path.setFill(FillMode.DarkenLess);
		path.setStroke(false);
		path.addCommand(new MoveTo(rightX, adjPx));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, bottomY));
		path.addCommand(new LineTo(rightX, height));
		path.addCommand(new ClosePath());
		cmds.add(path);

		// 2: top face
		path = new GeometryPath();
		path.setExtrusionOk(false);
		path.setFill(FillMode.LightenLess);
		path.setStroke(false);
		path.addCommand(new MoveTo(0, adjPx));
		path.addCommand(new LineTo(adjPx, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(rightX, adjPx));
		path.addCommand(new ClosePath());
		cmds.add(path);

		// 3: outline
		path = new GeometryPath();
		path.setExtrusionOk(false);
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(0, adjPx));
		path.addCommand(new LineTo(adjPx, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, bottomY));
		path.addCommand(new LineTo(rightX, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new ClosePath());
		// After the silhouette closes, MoveTo starts open segments: the front face's top edge and
		// the diagonal to the back corner (width, 0), then the front face's right edge.
		path.addCommand(new MoveTo(0, adjPx));
		path.addCommand(new LineTo(rightX, adjPx));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new MoveTo(rightX, adjPx));
		path.addCommand(new LineTo(rightX, height));
		cmds.add(path);

		return cmds;
	}

	public List getHandles() {
		List hs = new ArrayList();
		// The handle slides along the left edge at the depth height and adjusts only the vertical
		// value, within 0..100000.
		AdjustHandle ah = new AdjustHandle(0, adjPx);
		ah.setAdjustY(adjValue);
		ah.setMinY(0);
		ah.setMaxY(100000);
		hs.add(ah);
		return hs;
	}

	public List getConnectionSites() {
		List cs = new ArrayList();
		// Sites sit at the middle of the top face's back edge, the middle of the front face's top
		// edge, the front face's left, bottom and right midpoints, and the middle of the right
		// face's back edge.
		cs.add(new ConnectionSite(270.0 * Units.ANGLE_UNITS_PER_DEGREE, midX, 0));
		cs.add(new ConnectionSite(270.0 * Units.ANGLE_UNITS_PER_DEGREE, halfX, adjPx));
		cs.add(new ConnectionSite(180.0 * Units.ANGLE_UNITS_PER_DEGREE, 0, midY));
		cs.add(new ConnectionSite(90.0 * Units.ANGLE_UNITS_PER_DEGREE, halfX, height));
		cs.add(new ConnectionSite(0.0 * Units.ANGLE_UNITS_PER_DEGREE, rightX, midY));
		cs.add(new ConnectionSite(0.0 * Units.ANGLE_UNITS_PER_DEGREE, width, halfY));
		return cs;
	}
}
