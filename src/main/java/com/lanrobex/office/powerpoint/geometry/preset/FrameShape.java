/*
 * Describes a filled rectangle plus two unfilled paths whose points come from eight adjust values,
 * with four adjust handles and four connection sites. The adjust values are in 100000ths:
 * odd-numbered ones scale the height and even-numbered ones scale the width. A constructor or the
 * defaults set them, and updateGeometry turns them into coordinates. getCommands and
 * getAdjustHandles read those coordinates, so updateGeometry must run first, or every adjusted
 * point sits at 0.0.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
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

public class FrameShape extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";
	public static final String ADJ4_KEY = "adj4";
	public static final String ADJ5_KEY = "adj5";
	public static final String ADJ6_KEY = "adj6";
	public static final String ADJ7_KEY = "adj7";
	public static final String ADJ8_KEY = "adj8";
	/**
	 * Defaults are in 100000ths of the shape size. DEFAULT_ADJ7 of 112963 places that point about
	 * 13% below the bottom edge, and the negative x values place points left of the left edge.
	 */
	public static final double DEFAULT_ADJ1 = 18750.0;
	public static final double DEFAULT_ADJ2 = -8333.0;
	public static final double DEFAULT_ADJ3 = 18750.0;
	public static final double DEFAULT_ADJ4 = -16667.0;
	public static final double DEFAULT_ADJ5 = 100000.0;
	public static final double DEFAULT_ADJ6 = -16667.0;
	public static final double DEFAULT_ADJ7 = 112963.0;
	public static final double DEFAULT_ADJ8 = -8333.0;

	private double adjust1 = DEFAULT_ADJ1;
	private double adjust2 = DEFAULT_ADJ2;
	private double adjust3 = DEFAULT_ADJ3;
	private double adjust4 = DEFAULT_ADJ4;
	private double adjust5 = DEFAULT_ADJ5;
	private double adjust6 = DEFAULT_ADJ6;
	private double adjust7 = DEFAULT_ADJ7;
	private double adjust8 = DEFAULT_ADJ8;
	private double xAdj2;
	private double yAdj1;
	private double yAdj3;
	private double xAdj4;
	private double yAdj5;
	private double xAdj6;
	private double yAdj7;
	private double xAdj8;

	public FrameShape() {
	}

	/**
	 * Takes all eight values in the order adj1 to adj8; none is range checked.
	 */
	public FrameShape(double adjust1, double adjust2, double adjust3,
			double adjust4, double adjust5, double adjust6, double adjust7,
			double adjust8) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
		this.adjust4 = adjust4;
		this.adjust5 = adjust5;
		this.adjust6 = adjust6;
		this.adjust7 = adjust7;
		this.adjust8 = adjust8;
	}

	/**
	 * Reads adj1 to adj8 from the map. An absent or null entry keeps its default, a value that is
	 * not a Double throws ClassCastException, and a null map throws NullPointerException.
	 */
	public FrameShape(Map adjusts) {
		this();
		Double v;
		v = (Double) adjusts.get(ADJ1_KEY);
		if (v != null) {
			adjust1 = v;
		}

		v = (Double) adjusts.get(ADJ2_KEY);
		if (v != null) {
			adjust2 = v;
		}

		v = (Double) adjusts.get(ADJ3_KEY);
		if (v != null) {
			adjust3 = v;
		}

		v = (Double) adjusts.get(ADJ4_KEY);
		if (v != null) {
			adjust4 = v;
		}

		v = (Double) adjusts.get(ADJ5_KEY);
		if (v != null) {
			adjust5 = v;
		}

		v = (Double) adjusts.get(ADJ6_KEY);
		if (v != null) {
			adjust6 = v;
		}

		v = (Double) adjusts.get(ADJ7_KEY);
		if (v != null) {
			adjust7 = v;
		}

		v = (Double) adjusts.get(ADJ8_KEY);
		if (v != null) {
			adjust8 = v;
		}
	}

	@Override
	public void updateGeometry() {

		// Example: height 400 with adjust1 18750 gives yAdj1 = 75; width 600 with adjust2 -8333
		// gives xAdj2 of about -50.
		yAdj1 = height * adjust1 / 100000.0;

		xAdj2 = width * adjust2 / 100000.0;

		yAdj3 = height * adjust3 / 100000.0;

		xAdj4 = width * adjust4 / 100000.0;

		yAdj5 = height * adjust5 / 100000.0;

		xAdj6 = width * adjust6 / 100000.0;
		yAdj7 = height * adjust7 / 100000.0;
		xAdj8 = width * adjust8 / 100000.0;
	}

	@Override
	public IntRect buildGeometry() {
		// The text rectangle is the whole shape; the adjust points do not affect it.
		return new IntRect(0, 0, (int) width, (int) height);
	}

	@Override
	public List getCommands() {
		List l = new ArrayList();
		// The first path is the full rectangle in shape units, with no fill or stroke calls, so it
		// takes GeometryPath's own settings.
		GeometryPath p = new GeometryPath();
		p.setExtrusionOk(false);
		p.addCommand(new MoveTo(0, 0));
		p.addCommand(new LineTo(width, 0));
		p.addCommand(new LineTo(width, height));
		p.addCommand(new LineTo(0, height));
		p.addCommand(new ClosePath());
		l.add(p);

		p = new GeometryPath();
		p.setExtrusionOk(false);
		p.setFill(FillMode.None);
		// This path depends on how GeometryPath handles a command issued after ClosePath; the LineTo
		// below starts from wherever that leaves the pen.
		p.addCommand(new MoveTo(xAdj2, 0.0));
		p.addCommand(new ClosePath());

		p.addCommand(new LineTo(xAdj2, height));
		l.add(p);

		p = new GeometryPath();
		p.setExtrusionOk(false);
		p.setFill(FillMode.None);
		// Open polyline through the pairs (xAdj2,yAdj1), (xAdj4,yAdj3), (xAdj6,yAdj5) and
		// (xAdj8,yAdj7).
		p.addCommand(new MoveTo(xAdj2, yAdj1));
		p.addCommand(new LineTo(xAdj4, yAdj3));
		p.addCommand(new LineTo(xAdj6, yAdj5));
		p.addCommand(new LineTo(xAdj8, yAdj7));
		l.add(p);

		return l;
	}

	public List getAdjustHandles() {
		List l = new ArrayList();

		// Each handle sits at the point built from its adjust pair. The limits of plus or minus
		// Integer.MAX_VALUE leave the handles effectively unbounded.
		AdjustHandle h = new AdjustHandle(xAdj2, yAdj1);
		// Each handle carries its raw adjust values beside its computed position: x pairs with the
		// even-numbered value and y with the odd-numbered one.
		h.setAdjustX(adjust2);
		h.setMinX(-Integer.MAX_VALUE);
		h.setMaxX(Integer.MAX_VALUE);
		h.setAdjustY(adjust1);
		h.setMinY(-Integer.MAX_VALUE);
		h.setMaxY(Integer.MAX_VALUE);

		l.add(h);
		h = new AdjustHandle(xAdj4, yAdj3);
		h.setAdjustX(adjust4);
		h.setMinX(-Integer.MAX_VALUE);
		h.setMaxX(Integer.MAX_VALUE);
		h.setAdjustY(adjust3);
		h.setMinY(-Integer.MAX_VALUE);
		h.setMaxY(Integer.MAX_VALUE);
		l.add(h);
		h = new AdjustHandle(xAdj6, yAdj5);
		h.setAdjustX(adjust6);
		h.setMinX(-Integer.MAX_VALUE);
		h.setMaxX(Integer.MAX_VALUE);
		h.setAdjustY(adjust5);
		h.setMinY(-Integer.MAX_VALUE);
		h.setMaxY(Integer.MAX_VALUE);

		l.add(h);
		h = new AdjustHandle(xAdj8, yAdj7);
		h.setAdjustX(adjust8);
		h.setMinX(-Integer.MAX_VALUE);
		h.setMaxX(Integer.MAX_VALUE);
		h.setAdjustY(adjust7);
		h.setMinY(-Integer.MAX_VALUE);
		h.setMaxY(Integer.MAX_VALUE);
		l.add(h);
		return l;
	}

	public List getConnectionSites() {
		List l = new ArrayList();

		// Sites are listed right, bottom, left, top at the edge midpoints, with angles in 60000ths
		// of a degree (5400000 = 90).
		l.add(new ConnectionSite(0, width, height / 2));
		l.add(new ConnectionSite(5400000.0, width / 2, height));
		l.add(new ConnectionSite(10800000.0, 0, height / 2));
		l.add(new ConnectionSite(16200000.0, width / 2, 0));
		return l;
	}

}
