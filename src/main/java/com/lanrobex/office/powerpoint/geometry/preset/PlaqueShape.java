/*
 * Builds a rectangle whose four corners are cut by quarter-turn arcs sized by one adjustment.
 * updateGeometry clamps the adjustment and derives the corner radius and the inset used for the
 * text box. getCommands, buildGeometry and adjustHandles read those fields, so updateGeometry must
 * run after each change to size or adjustment.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlaqueShape extends Shape {

	public static final String ADJ_KEY = "adj";

	public static final double DEFAULT_ADJ = 16667;

	private double cornerRadius;
	private double cornerInset;
	private double innerRight;
	private double innerBottom;
	private double outerRight;
	private double outerBottom;
	private double adj = DEFAULT_ADJ;

	public PlaqueShape() {
	}

	public PlaqueShape(double adjustmentValue) {
		this();
		this.adj = adjustmentValue;
	}

	/**
	 * A missing key keeps DEFAULT_ADJ, and a value that is not a Double throws ClassCastException.
	 */
	public PlaqueShape(Map adjustValues) {
		this();
		Double stored = (Double) adjustValues.get(ADJ_KEY);
		if (stored != null)
			adj = stored;
	}

	@Override
	public void updateGeometry() {
		// The clamp to 0..50000 keeps the radius at most half the shorter side. The default 16667
		// on a 200 by 100 shape gives a radius of about 16.67, outerRight about 183.33 and
		// outerBottom about 83.33.
		double a = (adj < 0 ? 0 : (adj > 50000 ? 50000
				: adj));
		cornerRadius = a * Math.min(width, height) / 100000.0;
		outerRight = width + 0 - cornerRadius;
		outerBottom = height + 0 - cornerRadius;
		// 70711 over 100000 is about the square root of one half, so a radius of 16.67 gives an
		// inset of about 11.79 and innerRight about 188.21.
		final double sqrt2div2 = 70711.0;
		cornerInset = cornerRadius * sqrt2div2
				/ 100000.0;
		innerRight = width + 0 - cornerInset;
		innerBottom = height + 0 - cornerInset;
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect((int) cornerInset, (int) cornerInset,
				(int) innerRight, (int) innerBottom);
	}

	@Override
	public List getCommands() {
		List path = new ArrayList();

		GeometryPath p = new GeometryPath();
		// The path runs around all four corners, and each arc turns by -5400000, a negative
		// quarter turn. The start angles step through 5400000, 10800000, 16200000 and 0, with a
		// straight edge between each pair of arcs.
		p.addCommand(new MoveTo(0, cornerRadius));
		p.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 5400000,
				-5400000));
		p.addCommand(new LineTo(outerRight, 0));
		p.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 10800000,
				-5400000));
		p.addCommand(new LineTo(width, outerBottom));
		p.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 16200000,
				-5400000));
		p.addCommand(new LineTo(cornerRadius, height));
		p.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 0,
				-5400000));
		p.addCommand(new ClosePath());
		path.add(p);

		return path;
	}

	public List adjustHandles() {
		List handles = new ArrayList();

		// The handle sits at the current radius on the top edge but reports the raw adj, using the
		// same 0..50000 range as the clamp.
		AdjustHandle handle = new AdjustHandle(cornerRadius, 0);
		handle.setAdjustX(adj);
		handle.setMinX(0);
		handle.setMaxX(50000);
		handles.add(handle);

		return handles;
	}

	public List connectionSites() {
		List cxns = new ArrayList();
		cxns.add(new ConnectionSite(16200000, width / 2.0, 0));
		cxns.add(new ConnectionSite(10800000, 0, height / 2.0));
		cxns.add(new ConnectionSite(5400000, width / 2.0, height));
		cxns.add(new ConnectionSite(0, width, height / 2.0));
		return cxns;
	}

}
