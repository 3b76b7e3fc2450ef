/*
 * Builds an open three-segment line whose vertical middle segment sits at a fraction of the width
 * set by one adjustment value. updateGeometry stores that x in arrowX, which getCommands and
 * getAdjustHandles read, so it must run first.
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

public class RightTriangle extends Shape {

	public static final String ADJ1_KEY = "adj1";

	private double arrowX;
	private double adjustValue;
	public static final double DEFAULT_ADJ1 = 50000.0;

	public RightTriangle() {
		super();
		this.adjustValue = DEFAULT_ADJ1;
	}

	public RightTriangle(double adj) {
		this();
		this.adjustValue = adj;
	}

	public RightTriangle(Map settings) {
		this();
		// A missing key keeps the default; a present value must be a Double.
		Double adj = (Double) settings.get(ADJ1_KEY);
		if (adj != null) {
			adjustValue = adj.doubleValue();
		}
	}

	@Override
	public void updateGeometry() {
		// adjustValue is in 100000ths of the width and is not clamped, so values outside 0..100000
		// place the segment outside the box. The default 50000 with width 200 gives 100.
		double x1 = 0.0 + width * adjustValue / 100000.0;
		arrowX = x1;
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect(0, 0, (int) (0.0 + width), (int) (0.0 + height));
	}

	@Override
	public List getCommands() {
		final List paths = new ArrayList();
		GeometryPath path = new GeometryPath();
		// The single unfilled path runs (0,0), (arrowX,0), (arrowX,height), (width,height) and is
		// left open.
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new LineTo(arrowX, 0.0));
		path.addCommand(new LineTo(arrowX, 0.0 + height));
		path.addCommand(new LineTo(0.0 + width, 0.0 + height));
		paths.add(path);
		return paths;
	}

	public List getAdjustHandles() {
		final List ahList = new ArrayList();
		final AdjustHandle ah = new AdjustHandle(0.0 + arrowX, 0.0 + height / 2.0);
		ah.setAdjustX(adjustValue);
		// Limits equal Integer.MAX_VALUE in magnitude, in line with updateGeometry applying no
		// clamp.
		ah.setMinX(-2.147483647E09);
		ah.setMaxX(2.147483647E09);
		ahList.add(ah);
		return ahList;
	}

	public List getConnectionSites() {
		return new ArrayList();
	}
}
