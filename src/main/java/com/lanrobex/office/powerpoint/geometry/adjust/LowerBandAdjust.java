/*
 * Builds two straight lines across the full width from an adjust value clamped to 28570..100000
 * per 100000 of height. updateGeometry stores the derived y values that getCommands reads, so it
 * must run first.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 下弯角
 * 
 */
public class LowerBandAdjust extends Shape {
	/** 弯曲幅度 */
	public static final String ADJ_KEY = "adj";
	/** 缺省幅度 */
	public static final double DEFAULT_ADJ = 44444d;

	private double bandHeight;

	private double adjValue = DEFAULT_ADJ;

	// 上弯曲线Y
	private double topY;

	// 下弯曲线Y
	private double lineY;

	public LowerBandAdjust() {

	}

	public LowerBandAdjust(double adjValue) {
		this();
		this.adjValue = adjValue;
	}

	public LowerBandAdjust(Map adjMap) {
		this();
		Double adj = (Double) adjMap.get(ADJ_KEY);
		if (adj != null) {
			this.adjValue = adj.doubleValue();
		}
	}

	@Override
	public IntRect buildGeometry() {
		return null;
	}

	@Override
	public void updateGeometry() {
		// 这里，允许ax < 28570(但由于算法，最终等价是28570)
		// 而ax超过定义域上限后，被说明（在此上限之上，没有进一步的效果)
		// 这里的结论是：ax取值：flMin = 28570, flMax = 100000

		double bh = 33334d;
		double ax = adjValue;

		if (ax < 28570d) {
			bh = 28570;
		} else if (ax > 100000d) {
			bh = 100000d;
		} else {
			bh = ax;
		}

		// The default 44444 with height 1000 gives bandHeight and topY 444.44, and lineY = (1000 −
		// 444.44) / 4 ≈ 138.89.
		bandHeight = bh * this.height / 100_000d;

		topY = 0 + bandHeight - 0;
		lineY = this.height + 0 - bandHeight;
		lineY = lineY * 1d / 4d;
		lineY = 0 + lineY - 0;
	}

	@Override
	public List getCommands() {
		List cmds = new ArrayList();

		// The first line runs from the top-left corner to lineY on the right edge; the second runs
		// from topY on the left edge to the bottom-right corner.
		GeometryPath s = new GeometryPath();
		s.addCommand(new MoveTo(0, 0));
		s.addCommand(new LineTo(this.width, lineY));
		cmds.add(s);

		s = new GeometryPath();
		s.addCommand(new MoveTo(0, topY));
		s.addCommand(new LineTo(this.width, this.height));
		cmds.add(s);

		return cmds;
	}

	public List getConnectionSites() {
		return new ArrayList();
	}

	public List getHandles() {
		List handles = new ArrayList();
		// The handle sits at the origin and reports the raw adjValue with the range 28570..100000.
		AdjustHandle h = new AdjustHandle(0d, 0d);
		h.setAdjustY(this.adjValue);
		h.setMinY(28570d);
		h.setMaxY(100000d);
		handles.add(h);
		return handles;
	}
}
