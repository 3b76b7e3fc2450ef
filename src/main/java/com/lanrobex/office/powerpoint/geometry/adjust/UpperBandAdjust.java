/*
 * Builds two arcs with half-width width/2 and vertical radius bottomY, one starting at (0, topY)
 * and one at the bottom-left corner. adj is clamped to 66667..100000 per 100000 of height.
 * updateGeometry stores the values getCommands reads, so it must run first.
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
 * 上弯角
 * 
 */
public class UpperBandAdjust extends Shape {
	/** 弯曲幅度 */
	public static final String ADJ_KEY = "adj";
	/** 缺省幅度 */
	public static final double DEFAULT_ADJ = 85714d;

	private double bandHeight;

	private double adjValue = DEFAULT_ADJ;

	// 上弯曲线Y
	private double topY;

	// 下弯曲线Y
	private double bottomY;

	public UpperBandAdjust() {

	}

	public UpperBandAdjust(double adjValue) {
		this();
		this.adjValue = adjValue;
	}

	public UpperBandAdjust(Map adjMap) {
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
		// 这里，允许ax < 66667(但由于算法，最终等价是66667)
		// 而ax超过定义域上限后，被说明（在此上限之上，没有进一步的效果)
		// 这里的结论是：ax取值：flMin = 66667, flMax = 100000

		double bh = 100000d;
		double ax = adjValue;

		if (ax < 66667d) {
			bh = 66667d;
		} else if (ax > 100000d) {
			bh = 100000d;
		} else {
			bh = ax;
		}

		// With height 1000, the default 85714 gives bandHeight 857.14, so bottomY and topY are
		// both 142.86. At the 66667 floor they are 333.33.
		bandHeight = bh * this.height / 100000;

		bottomY = this.height + 0 - bandHeight;
		topY = bottomY + 0 - 0;
	}

	@Override
	public List getCommands() {
		List cmds = new ArrayList();

		GeometryPath s = new GeometryPath();
		s.addCommand(new MoveTo(0, topY));
		// Both arcs pass 10800000 (180°) as the start and as the fourth argument; only the
		// starting point differs.
		s.addCommand(new ArcToCommand(this.width / 2d, bottomY, 10800000, 10800000));
		cmds.add(s);

		s = new GeometryPath();
		s.addCommand(new MoveTo(0, height));
		s.addCommand(new ArcToCommand(this.width / 2d, bottomY, 10800000, 10800000));
		cmds.add(s);
		return cmds;
	}

	public List getConnectionSites() {
		return new ArrayList();
	}

	public List getHandles() {
		List handles = new ArrayList();
		// The handle carries the raw adjValue with the range 66667..100000.
		AdjustHandle h = new AdjustHandle(width / 2d, width / 2d);
		h.setAdjustY(this.adjValue);
		h.setMinY(66667);
		h.setMaxY(100000);
		handles.add(h);
		return handles;
	}
}
