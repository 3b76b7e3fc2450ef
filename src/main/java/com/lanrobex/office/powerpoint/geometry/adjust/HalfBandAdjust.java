/*
 * Builds two arcs with half-width width/2 and vertical radius bandHeight, one starting at the
 * top-left corner and one at bottomY. adj sets bandHeight as a share of height per 100000, clamped
 * to 0..33333. updateGeometry must run before getCommands, which reads the stored values.
 */
package com.lanrobex.office.powerpoint.geometry.adjust;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.support.IntRect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 弯曲弯角
 * 
 */
public class HalfBandAdjust extends Shape {
	/** 弯曲幅度 */
	public static final String ADJ_KEY = "adj";
	/** 缺省幅度 */
	public static final double DEFAULT_ADJ = 14286d;

	private double bandHeight;

	private double adjValue = DEFAULT_ADJ;

	// 上弯曲线Y
	private double topY;

	// 下弯曲线Y
	private double bottomY;

	// 上半弯曲线角度
	private double arcAngle;

	public HalfBandAdjust() {

	}

	public HalfBandAdjust(double adjValue) {
		this();
		this.adjValue = adjValue;
	}

	public HalfBandAdjust(Map adjMap) {
		this();
		Double adj = (Double) adjMap.get(ADJ_KEY);
		if (adj != null)
			this.adjValue = adj.doubleValue();
	}

	@Override
	public IntRect buildGeometry() {
		return null;
	}

	@Override
	public void updateGeometry() {
		// 这里，允许ax < 0(但由于算法，最终等价是0)
		// 而ax超过定义域上限后，被说明（在此上限之上，没有进一步的效果)
		// 这里的结论是：ax取值：flMin = 0, flMax = 33333

		double bh = 33333d;
		double ax = adjValue;

		if (ax < 0) {
			bh = 0d;
		} else if (ax > 33333d) {
			bh = 33333d;
		} else {
			bh = ax;
		}

		// With height 1000, the default 14286 gives bandHeight 142.86 and bottomY 857.14. A
		// negative adj gives 0, and anything above 33333 gives 333.33.
		bandHeight = bh * this.height / 100000;

		topY = 0 + bandHeight - 0;
		bottomY = this.height + 0 - bandHeight;

		arcAngle = -10800000;
	}

	@Override
	public List getCommands() {
		List cmds = new ArrayList();

		GeometryPath s = new GeometryPath();
		s.addCommand(new MoveTo(0, 0));
		// Both arcs use start 10800000 (180°) and the fixed arcAngle -10800000 set in
		// updateGeometry; only the MoveTo point differs.
		s.addCommand(new ArcToCommand(this.width / 2d, bandHeight, 10800000, arcAngle));
		cmds.add(s);

		s = new GeometryPath();
		s.addCommand(new MoveTo(0, bottomY));
		s.addCommand(new ArcToCommand(this.width / 2d, bandHeight, 10800000, arcAngle));
		cmds.add(s);
		return cmds;
	}

	public List getConnectionSites() {
		return new ArrayList();
	}

	public List getHandles() {
		List handles = new ArrayList();
		// The handle carries the raw adjValue with the range 0..33333, matching the clamp.
		AdjustHandle h = new AdjustHandle(width / 2d, width / 2d);
		h.setAdjustY(this.adjValue);
		h.setMinY(0);
		h.setMaxY(33333);
		handles.add(h);
		return handles;
	}
}
