/*
 * Draws a rectangle with a square notch cut from each corner, sized by one adjustment.
 * updateGeometry clamps the adjustment, derives the notch size and the inner edges, and picks a
 * text box along the longer bar. getCommands, buildGeometry and adjustHandles read these fields,
 * so updateGeometry must run first.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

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

public class SnipCornerShape extends Shape {

	public static final String ADJ_KEY = "adj";
	public static final double DEFAULT_ADJ = 25000;

	private double cornerSize;
	private double x1;
	private double y1;
	private double x2;
	private double y2;
	private double innerRight;
	private double innerBottom;
	private double adj = DEFAULT_ADJ;

	public SnipCornerShape() {
	}

	public SnipCornerShape(double adjustmentValue) {
		this();
		this.adj = adjustmentValue;
	}

	/**
	 * A missing key keeps DEFAULT_ADJ, and a value that is not a Double throws ClassCastException.
	 */
	public SnipCornerShape(Map adjustValues) {
		this();
		Double stored = (Double) adjustValues.get(ADJ_KEY);
		if (stored != null)
			adj = stored;
	}

	@Override
	public void updateGeometry() {
		// The clamp to 0..50000 keeps each notch at most half the shorter side, so innerRight
		// never falls below cornerSize.
		double a1 = (adj < 0 ? 0 : (adj > 50000 ? 50000
				: adj));
		cornerSize = a1 * Math.min(width, height) / 100000.0;
		innerRight = width + 0 - cornerSize;
		innerBottom = height + 0 - cornerSize;

		double t1 = width + 0 - height;

		// A wider shape gets the full-width horizontal bar as its text box; otherwise it gets the
		// full-height vertical bar. A square gives t1 = 0 and so takes the vertical bar. At 200 by
		// 100 with the default 25000, cornerSize is 25 and the box is (0, 25, 200, 75).
		x1 = (t1 > 0 ? 0 : cornerSize);
		x2 = (t1 > 0 ? width : innerRight);
		y1 = (t1 > 0 ? cornerSize : 0);
		y2 = (t1 > 0 ? innerBottom : height);
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect((int) x1, (int) y1, (int) x2, (int) y2);
	}

	@Override
	public List getCommands() {
		List path = new ArrayList();

		GeometryPath p = new GeometryPath();
		// Twelve points walk clockwise, stepping in and out around each notch.
		p.addCommand(new MoveTo(0, cornerSize));
		p.addCommand(new LineTo(cornerSize, cornerSize));
		p.addCommand(new LineTo(cornerSize, 0));
		p.addCommand(new LineTo(innerRight, 0));
		p.addCommand(new LineTo(innerRight, cornerSize));
		p.addCommand(new LineTo(width, cornerSize));
		p.addCommand(new LineTo(width, innerBottom));
		p.addCommand(new LineTo(innerRight, innerBottom));
		p.addCommand(new LineTo(innerRight, height));
		p.addCommand(new LineTo(cornerSize, height));
		p.addCommand(new LineTo(cornerSize, innerBottom));
		p.addCommand(new LineTo(0, innerBottom));
		p.addCommand(new ClosePath());
		path.add(p);

		return path;
	}

	public List adjustHandles() {
		List handles = new ArrayList();

		// The handle sits at the current notch size on the top edge but carries the raw adj.
		AdjustHandle handle = new AdjustHandle(cornerSize, 0);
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
