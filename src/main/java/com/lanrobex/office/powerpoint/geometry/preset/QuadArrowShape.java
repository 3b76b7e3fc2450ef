/*
 * Draws a four-way arrow from three adjustments, each in 100000ths of the shorter side: shaft
 * width, head width and head length. updateGeometry clamps them in a fixed chain, because each
 * limit depends on the one before, and stores every outline coordinate plus the handle limits.
 * getCommands traces one closed 24-point outline from those fields and adjustHandles reports the
 * limits, so updateGeometry must run first.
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

public class QuadArrowShape extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";

	public static final double DEFAULT_ADJ1 = 22500;
	public static final double DEFAULT_ADJ2 = 22500;
	public static final double DEFAULT_ADJ3 = 22500;

	private double leftX;
	private double topY;
	private double leftBase;
	private double tailX;
	private double upperY;
	private double rightX;
	private double lowerY;
	private double upperBase;
	private double centerLeft;
	private double centerRight;
	private double rightBase;
	private double lowerBase;
	private double bottomY;
	private double adj1 = DEFAULT_ADJ1;
	private double adj2 = DEFAULT_ADJ2;
	private double adj3 = DEFAULT_ADJ3;
	private double maxAdj3;
	private double maxAdj1;

	public QuadArrowShape() {
	}

	public QuadArrowShape(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	/**
	 * Each missing key keeps its default, and any present value must be a Double or the cast
	 * throws ClassCastException.
	 */
	public QuadArrowShape(Map adjustValues) {
		this();
		Double stored = (Double) adjustValues.get(ADJ1_KEY);
		if (stored != null)
			adj1 = stored;
		stored = (Double) adjustValues.get(ADJ2_KEY);
		if (stored != null)
			adj2 = stored;

		stored = (Double) adjustValues.get(ADJ3_KEY);
		if (stored != null)
			adj3 = stored;
	}

	@Override
	public void updateGeometry() {
		// Head width adj2 is clamped to 0..50000 first. Shaft width adj1 may then reach at most
		// twice that, and head length adj3 at most half of what remains of 100000. With all
		// defaults at 22500, maxAdj1 is 45000 and maxAdj3 is 27500, so nothing is cut.
		double a4 = (adj2 < 0 ? 0 : (adj2 > 50000 ? 50000 : adj2));
		maxAdj1 = 2 * a4 * 1 / 1;
		double a3 = (adj1 < 0 ? 0 : (adj1 > maxAdj1 ? maxAdj1 : adj1));
		maxAdj3 = (100000 - maxAdj1) * 1 / 2;
		double t1 = (adj3 < 0 ? 0 : (adj3 > maxAdj3 ? maxAdj3 : adj3));
		// On a 200 by 200 shape with the defaults, topY is 45 (the head length) and t2 is 45 (the
		// half head width), giving leftBase 55 and centerLeft 145.
		topY = t1 * Math.min(width, height) / 100000.0;
		double t2 = a4 * Math.min(width, height) / 100000.0;
		leftBase = width / 2.0 + 0 - t2;
		centerLeft = width / 2.0 + t2 - 0;
		// Dividing by 200000 halves the shaft width, so t3 is 22.5, giving leftX 77.5, centerRight
		// 122.5, upperY 77.5 and lowerY 122.5. topY also serves as the x of the left head base.
		double t3 = a3 * Math.min(width, height) / 200000.0;
		leftX = width / 2.0 + 0 - t3;
		centerRight = width / 2.0 + t3 - 0;
		rightBase = width + 0 - topY;
		upperBase = height / 2.0 + 0 - t2;
		lowerBase = height / 2.0 + t2 - 0;
		upperY = height / 2.0 + 0 - t3;
		lowerY = height / 2.0 + t3 - 0;
		bottomY = height + 0 - topY;
		// Because a3 never exceeds 2*a4, t3 never exceeds t2, so tailX stays within topY; in the
		// example it is 22.5 and rightX is 177.5. When t2 is zero, t3 is zero too, and 0/0 gives
		// NaN, which the int cast in buildGeometry turns into 0.
		tailX = topY * t3 / t2;
		rightX = width + 0 - tailX;
	}

	@Override
	public IntRect buildGeometry() {
		return new IntRect((int) tailX, (int) upperY, (int) rightX, (int) lowerY);
	}

	@Override
	public List getCommands() {
		List path = new ArrayList();

		GeometryPath p = new GeometryPath();
		// The outline starts at the left tip and runs clockwise through the top, right and bottom
		// heads, with the shaft corners between them.
		p.addCommand(new MoveTo(0, height / 2.0));
		p.addCommand(new LineTo(topY, upperBase));
		p.addCommand(new LineTo(topY, upperY));
		p.addCommand(new LineTo(leftX, upperY));
		p.addCommand(new LineTo(leftX, topY));
		p.addCommand(new LineTo(leftBase, topY));
		p.addCommand(new LineTo(width / 2.0, 0));
		p.addCommand(new LineTo(centerLeft, topY));
		p.addCommand(new LineTo(centerRight, topY));
		p.addCommand(new LineTo(centerRight, upperY));
		p.addCommand(new LineTo(rightBase, upperY));
		p.addCommand(new LineTo(rightBase, upperBase));
		p.addCommand(new LineTo(width, height / 2.0));
		p.addCommand(new LineTo(rightBase, lowerBase));
		p.addCommand(new LineTo(rightBase, lowerY));
		p.addCommand(new LineTo(centerRight, lowerY));
		p.addCommand(new LineTo(centerRight, bottomY));
		p.addCommand(new LineTo(centerLeft, bottomY));
		p.addCommand(new LineTo(width / 2.0, height));
		p.addCommand(new LineTo(leftBase, bottomY));
		p.addCommand(new LineTo(leftX, bottomY));
		p.addCommand(new LineTo(leftX, lowerY));
		p.addCommand(new LineTo(topY, lowerY));
		p.addCommand(new LineTo(topY, lowerBase));
		p.addCommand(new ClosePath());
		path.add(p);

		return path;
	}

	public List adjustHandles() {
		List handles = new ArrayList();

		// The handles show the raw adjustments. handle1 and handle3 take their upper limits from
		// the last updateGeometry call, so those limits are 0 until it has run.
		AdjustHandle handle1 = new AdjustHandle(leftX, topY);
		handle1.setAdjustX(adj1);
		handle1.setMinX(0);
		handle1.setMaxX(maxAdj1);
		handles.add(handle1);

		AdjustHandle handle2 = new AdjustHandle(leftBase, 0);
		handle2.setAdjustX(adj2);
		handle2.setMinX(0);
		handle2.setMaxX(50000);
		handles.add(handle2);

		AdjustHandle handle3 = new AdjustHandle(width, topY);
		handle3.setAdjustY(adj3);
		handle3.setMinY(0);
		handle3.setMaxY(maxAdj3);
		handles.add(handle3);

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
