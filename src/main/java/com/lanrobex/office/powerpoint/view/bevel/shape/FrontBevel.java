/*
 * Supplies BevelSurface with the secondary axis as the outer axis and the primary axis as the
 * inner one, with placement taken from the owner's ChartSettings.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.chart2.ChartAxis;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.view.chart.ChartSettings;

/**
 * Produces front bevel.
 * 
 * 
 */
public class FrontBevel extends BevelSurface {

	private ChartSettings bevelShape;

	public FrontBevel(ChartHost owner, BevelOptions params, SeriesList bounds) {
		super(owner, params, bounds);
		bevelShape = owner.getChartSettings();
	}

	@Override
	protected ChartAxis getOuterFill() {
		return params.getSecondaryAxis();
	}

	@Override
	protected PointMapper createStartMapper() {
		// Outer-axis ticks become segments from x 0 to width at height u across getHeight(), at z
		// equal to minus depth.
		return new XMapper(0f, bevelShape.getWidth(), -bevelShape.getDepth());
	}

	@Override
	protected float getSpan() {
		return bevelShape.getHeight();
	}

	@Override
	protected ChartAxis getInnerFill() {
		return params.getPrimaryAxis();
	}

	@Override
	protected PointMapper createEndMapper() {
		// Inner-axis ticks become segments from y height down to 0 at x = u across the width.
		return new YMapper(bevelShape.getHeight(), 0f, -bevelShape.getDepth());
	}

	@Override
	protected float getOffset() {
		return bevelShape.getWidth();
	}

}
