/*
 * Builds an open four-segment step line from the top-left corner to the bottom-right corner, with
 * the turn point set by two adjustment values in 100000ths of width and height. updateGeometry
 * stores the turn point and the handle positions in fields that getCommands and getAdjustHandles
 * read, so it must run first.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Step extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";

	private double innerX;
	private double innerY;
	private double midX;
	private double midY;

	public static final double DEFAULT_ADJ1 = 50000.0;
	public static final double DEFAULT_ADJ2 = 50000.0;

	private double adj1Value = DEFAULT_ADJ1;
	private double adj2Value = DEFAULT_ADJ2;

	public Step() {
		super();
	}

	public Step(double adj1, double adj2) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
	}

	public Step(Map settings) {
		this();
		// Missing keys keep the defaults of 50000; present values must be Double.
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
		// Neither value is clamped. With width 200, height 100 and the defaults, innerX is 100,
		// midX 150, innerY 50 and midY 25.
		double x1 = 0.0 + width * adj1Value / 100000.0;
		innerX = x1;
		midX = (0.0 + width + x1) / 2.0;
		double y1 = 0.0 + height * adj2Value / 100000.0;
		innerY = y1;
		// midY lies halfway between the top edge and innerY, which places the x handle on the
		// vertical segment.
		midY = (0.0 + 0.0 + y1) / 2.0;
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect(0, 0, (int) (0.0 + width), (int) (0.0 + height));
	}

	@Override
	public List getCommands() {
		List paths = new ArrayList();
		GeometryPath path = new GeometryPath();
		// The single path has no fill and stays open: right along the top to innerX, down to
		// innerY, right to the right edge, then down to the bottom corner.
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new LineTo(innerX, 0.0));
		path.addCommand(new LineTo(innerX, innerY));
		path.addCommand(new LineTo(0.0 + width, innerY));
		path.addCommand(new LineTo(0.0 + width, 0.0 + height));
		paths.add(path);
		return paths;
	}

	public List getAdjustHandles() {
		List ahList = new ArrayList();
		// The first handle sits midway along the vertical segment and drives only x. Its limits
		// equal Integer.MAX_VALUE in magnitude because updateGeometry applies no clamp.
		AdjustHandle ah = new AdjustHandle(0.0 + innerX, 0.0 + midY);
		ah.setAdjustX(adj1Value);
		ah.setMinX(-2.147483647E09);
		ah.setMaxX(2.147483647E09);
		ahList.add(ah);
		// The second handle sits at midX on the step's y and drives the y adjustment.
		ah = new AdjustHandle(0.0 + midX, 0.0 + innerY);
		ah.setAdjustY(adj2Value);
		ah.setMinY(-2.147483647E09);
		ah.setMaxY(2.147483647E09);
		ahList.add(ah);
		return ahList;
	}

	public List getConnectionSites() {
		return new ArrayList();
	}
}
