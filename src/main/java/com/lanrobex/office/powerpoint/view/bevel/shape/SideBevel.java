/*
 * Supplies BevelSurface with the primary axis as the outer axis and the depth axis as the inner
 * one, with placement taken from the owner's ChartSettings.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.chart2.ChartAxis;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.view.chart.ChartSettings;

/**
 * Produces side bevel.
 * 
 * 
 */
public class SideBevel extends BevelSurface {

	private ChartSettings bevelShape;

	public SideBevel(ChartHost owner, BevelOptions params, SeriesList bounds) {
		super(owner, params, bounds);
		bevelShape = owner.getChartSettings();
	}

	@Override
	protected ChartAxis getOuterFill() {
		return params.getPrimaryAxis();
	}

	@Override
	protected PointMapper createStartMapper() {
		// Outer-axis ticks become segments at x = u across the width, at y 0, running from z 0 to
		// minus depth.
		return new XZMapper(0f, -bevelShape.getDepth(), 0f);
	}

	@Override
	protected float getSpan() {
		return bevelShape.getWidth();
	}

	@Override
	protected ChartAxis getInnerFill() {
		return params.getDepthAxis();
	}

	@Override
	protected PointMapper createEndMapper() {
		return new ZMapper(0f, bevelShape.getWidth(), 0f);
	}

	@Override
	protected float getOffset() {
		// Negative offset places inner ticks toward minus z: min 0, max 10, tick 5 and depth 20
		// give z = -10, with segments from x 0 to width.
		return -bevelShape.getDepth();
	}

}
