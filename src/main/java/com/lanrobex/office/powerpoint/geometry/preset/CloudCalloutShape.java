/*
 * Builds a cloud-shaped callout: a fixed cloud outline plus three circles stepping from the cloud
 * toward a tail tip placed by two adjust values. updateGeometry turns width, height and the adjust
 * values into the tip position, circle centres and radii, text rectangle and connection-site
 * guides, and stores them in fields. buildGeometry, getCommands, getHandles and getConnectionSites
 * only read those fields, so updateGeometry must run after any size or adjust change and before
 * they are called. The cloud and its stroke arcs use a fixed path space, while the circles use
 * shape units.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CloudCalloutShape extends Shape {

	public CloudCalloutShape() {
		super();
	}

	/**
	 * Adjust values are in 1/100000 of width (adj1) and height (adj2), measured from the centre;
	 * nothing here or in updateGeometry clamps them.
	 */
	public CloudCalloutShape(double adj1, double adj2) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
	}

	/**
	 * A value present in the map must be a Double or the cast throws ClassCastException; a missing
	 * key keeps the default.
	 */
	public CloudCalloutShape(Map av) {
		this();
		Double a1 = (Double) av.get(ADJ1_NAME);
		if (a1 != null) this.adj1Value = a1.doubleValue();
		Double a2 = (Double) av.get(ADJ2_NAME);
		if (a2 != null) this.adj2Value = a2.doubleValue();
	}

	public static final String ADJ1_NAME = "adj1";

	public static final String ADJ2_NAME = "adj2";

	/**
	 * The defaults put the tail tip about 20.8% of the width left of centre and 62.5% of the
	 * height below it, outside the shape's box.
	 */
	public static final double DEFAULT_ADJ1 = -20833;

	public static final double DEFAULT_ADJ2 = 62500;

	private double adj1Value = DEFAULT_ADJ1;

	private double adj2Value = DEFAULT_ADJ2;

	// ---- Berekende waarden (gevuld door updateGeometry) ----
	private double rectLeft, rectTop, rectRight, rectBottom;
	private double guideK, guideL, guideM, guideN, guideAngle;
	private double centerX, centerY;
	private double pointX, pointY;
	private double endX, endY;
	private double labelLeft, labelInset;
	private double arcRadius;
	private double cornerInset;

	@Override
	public void updateGeometry() {
		double m6 = width / 2.0;
		double m7 = height / 2.0;

		// g0 and g1 are the tip's offset from the centre; on a 21600×21600 shape with the defaults
		// they are about -4500 and 13500, so the tip (g4, g5) is near (6300, 24300).
		double g0 = width * adj1Value / 100000.0;
		double g1 = height * adj2Value / 100000.0;
		double g4 = m6 + g0;
		double g5 = m7 + g1;
		// Scaling the tip direction by the opposite radii and taking atan2 again gives the
		// parametric angle whose point (g8, g9) on the ellipse with radii m6 and m7 lies on the
		// ray from the centre through the tip.
		double g6 = Math.atan2(g1, g0);
		double g10 = m7 * Math.cos(g6);
		double g11 = m6 * Math.sin(g6);
		double g12 = m6 * Math.cos(Math.atan2(g11, g10));
		double g13 = m7 * Math.sin(Math.atan2(g11, g10));
		double g8 = m6 + g12;
		double g9 = m7 + g13;
		// g14 and g15 point from the tip to that ellipse point and g16 is their length; the bubble
		// positions below divide by g16 to move along this unit direction.
		double g14 = g8 - g4;
		double g15 = g9 - g5;
		double g16 = Math.sqrt(g14 * g14 + g15 * g15 + 0.0);
		double svDiff = Math.min(width, height) * 6600.0 / 21600.0;
		// s11 is one third of the tip-to-edge distance left after subtracting 6600/21600 of the
		// shorter side, and it sets the spacing of the bubbles.
		double s11 = (g16 - svDiff) * 1.0 / 3.0;
		// s9 is the largest bubble's radius; the other two use 1200/21600 and 600/21600 of the
		// shorter side, so a 21600-square shape gets radii 1800, 1200 and 600.
		double s9 = Math.min(width, height) * 1800.0 / 21600.0;
		// Three bubbles placed along the line from the tail tip toward the ellipse edge
		double s12 = s9 + s11;
		// The middle bubble's centre lies s9 + s11 from the tip, and the largest one's lies 2·s11
		// + 4800/21600 of the shorter side from it.
		double s16 = s12 * g14 / g16 + g4;
		double h16 = s12 * g15 / g16 + g5;
		double s24 = s11 * 2.0 / 1.0 + Math.min(width, height) * 4800.0 / 21600.0;
		double s25 = g14 * s24 / g16 + g4;
		double h25 = g15 * s24 / g16 + g5;
		double svInset600 = Math.min(width, height) * 600.0 / 21600.0;
		double svInset1200 = Math.min(width, height) * 1200.0 / 21600.0;

		this.centerX = g4;
		this.centerY = g5;
		this.arcRadius = s9;
		// Each start point is a circle centre shifted right by its radius, because the full-circle
		// arcs in getCommands begin at angle 0, the rightmost point.
		this.pointX = svInset1200 + s16;
		this.pointY = h16;
		this.endX = s9 + s25;
		this.endY = h25;
		this.cornerInset = svInset1200;
		this.labelInset = svInset600;
		this.labelLeft = g4 + svInset600;

		// Bounding box
		this.rectLeft = width * 2977.0 / 21600.0;
		this.rectTop = height * 3262.0 / 21600.0;
		this.rectRight = width * 17087.0 / 21600.0;
		this.rectBottom = height * 17337.0 / 21600.0;

		// Guides
		this.guideK = 67 * width / 21600.0;
		this.guideL = 21577 * height / 21600.0;
		this.guideM = 21582 * width / 21600.0;
		this.guideN = 1235 * height / 21600.0;
		// The centre-to-tip direction goes from radians to degrees and then to 60000ths of a
		// degree for the tip's connection site.
		this.guideAngle = Math.toDegrees(Math.atan2(g1, g0)) * 60000.0;
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect((int) rectLeft, (int) rectTop,
		                 (int) rectRight, (int) rectBottom);
	}

	@Override
	public List getCommands() {
		List cmds = new ArrayList();
		GeometryPath path;

		// 0: filled cloud body
		path = new GeometryPath();
		// A 43200×43200 path size gives the cloud outline its own coordinate space, independent of
		// width and height.
		path.setWidth(43200.0);
		path.setHeight(43200.0);
		path.addCommand(new MoveTo(3900, 14370));
		path.addCommand(new ArcToCommand(6753, 9190, -11429249, 7426832));
		path.addCommand(new ArcToCommand(5333, 7267, -8646143, 5396714));
		path.addCommand(new ArcToCommand(4365, 5945, -8748475, 5983381));
		path.addCommand(new ArcToCommand(4857, 6595, -7859164, 7034504));
		path.addCommand(new ArcToCommand(5333, 7273, -4722533, 6541615));
		path.addCommand(new ArcToCommand(6775, 9220, -2776035, 7816140));
		path.addCommand(new ArcToCommand(5785, 7867, 37501, 6842000));
		path.addCommand(new ArcToCommand(6752, 9215, 1347096, 6910353));
		path.addCommand(new ArcToCommand(7720, 10543, 3974558, 4542661));
		path.addCommand(new ArcToCommand(4360, 5918, -16496525, 8804134));
		path.addCommand(new ArcToCommand(4345, 5945, -14809710, 9151131));
		path.addCommand(new ClosePath());
		cmds.add(path);

		// 1: smallest bubble, at the tail tip
		path = new GeometryPath();
		path.addCommand(new MoveTo(labelLeft, centerY));
		// A swing of 21600000 sixtieth-thousandths of a degree is 360°, so each bubble is a full
		// circle ending where it starts.
		path.addCommand(new ArcToCommand(labelInset, labelInset, 0.0, 21600000.0));
		path.addCommand(new ClosePath());
		cmds.add(path);

		// 2: middle bubble
		path = new GeometryPath();
		path.addCommand(new MoveTo(pointX, pointY));
		path.addCommand(new ArcToCommand(cornerInset, cornerInset, 0.0, 21600000.0));
		path.addCommand(new ClosePath());
		cmds.add(path);

		// 3: largest bubble
		path = new GeometryPath();
		path.addCommand(new MoveTo(endX, endY));
		path.addCommand(new ArcToCommand(arcRadius, arcRadius, 0.0, 21600000.0));
		path.addCommand(new ClosePath());
		cmds.add(path);

		// 4: stroke arcs
		path = new GeometryPath();
		// Unfilled and kept out of extrusion, this path only strokes separate arcs over the cloud
		// body, each begun by its own MoveTo.
		path.setExtrusionOk(false);
		path.setFill(FillMode.None);
		path.setWidth(43200.0);
		path.setHeight(43200.0);
		path.addCommand(new MoveTo(4693, 26177));
		path.addCommand(new ArcToCommand(4345, 5945, 5204520, 1585770));
		path.addCommand(new MoveTo(6928, 34899));
		path.addCommand(new ArcToCommand(4360, 5918, 4416628, 686848));
		path.addCommand(new MoveTo(16478, 39090));
		path.addCommand(new ArcToCommand(6752, 9215, 8257449, 844866));
		path.addCommand(new MoveTo(28827, 34751));
		path.addCommand(new ArcToCommand(6752, 9215, 387196, 959901));
		path.addCommand(new MoveTo(34129, 22954));
		path.addCommand(new ArcToCommand(5785, 7867, -4217541, 4255042));
		path.addCommand(new MoveTo(41798, 15354));
		path.addCommand(new ArcToCommand(5333, 7273, 1819082, 1665090));
		path.addCommand(new MoveTo(38324, 5426));
		path.addCommand(new ArcToCommand(4857, 6595, -824660, 891534));
		path.addCommand(new MoveTo(29078, 3952));
		path.addCommand(new ArcToCommand(4857, 6595, -8950887, 1091722));
		path.addCommand(new MoveTo(22141, 4720));
		path.addCommand(new ArcToCommand(4365, 5945, -9809656, 1061181));
		path.addCommand(new MoveTo(14000, 5192));
		path.addCommand(new ArcToCommand(6753, 9190, -4002417, 739161));
		path.addCommand(new MoveTo(4127, 15789));
		path.addCommand(new ArcToCommand(6753, 9190, 9459261, 711490));
		cmds.add(path);

		return cmds;
	}

	public List getHandles() {
		List hs = new ArrayList();
		// The single handle sits at the tail tip and moves both adjust values; its limits span the
		// whole int range, so it is effectively unbounded.
		AdjustHandle ah = new AdjustHandle(centerX, centerY);
		ah.setAdjustX(adj1Value);
		ah.setMinX(-2147483647);
		ah.setMaxX(2147483647);
		ah.setAdjustY(adj2Value);
		ah.setMinY(-2147483647);
		ah.setMaxY(2147483647);
		hs.add(ah);
		return hs;
	}

	public List getConnectionSites() {
		List cs = new ArrayList();
		// Four sites sit near the edges at the guide positions; the fifth is at the tail tip,
		// facing along the centre-to-tip direction.
		cs.add(new ConnectionSite(180.0 * Units.ANGLE_UNITS_PER_DEGREE, guideK, height / 2.0));
		cs.add(new ConnectionSite(90.0 * Units.ANGLE_UNITS_PER_DEGREE, width / 2.0, guideL));
		cs.add(new ConnectionSite(0.0 * Units.ANGLE_UNITS_PER_DEGREE, guideM, height / 2.0));
		cs.add(new ConnectionSite(270.0 * Units.ANGLE_UNITS_PER_DEGREE, width / 2.0, guideN));
		cs.add(new ConnectionSite(guideAngle, centerX, centerY));
		return cs;
	}
}
