/*
 * Supplies a bevel surface with its geometry, all derived from the host's chart settings. The
 * secondary axis from the options is the outer fill and the depth axis is the inner fill. The
 * start point sits at negative height on the y axis and the end point at full width on the x axis.
 * The span is the width and the offset is the same negative height.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.chart2.ChartAxis;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.view.chart.ChartSettings;

public class AxisLabelLayout extends BevelSurface {

	private ChartSettings settings;

	public AxisLabelLayout(ChartHost baseContext, BevelOptions params, SeriesList list) {
		super(baseContext, params, list);
		// Read once here, so the mapper, span and offset hooks below all use the settings object
		// the host returned at construction.
		this.settings = baseContext.getChartSettings();
	}

	@Override
	protected ChartAxis getOuterFill() {
		return params.getSecondaryAxis();
	}

	@Override
	protected PointMapper createStartMapper() {
		// Starts at y = -height, matching getOffset; a height of 100 gives the point (0, -100, 0).
		return new YZMapper(0, -settings.getHeight(), 0);
	}

	@Override
	protected float getSpan() {
		return settings.getWidth();
	}

	@Override
	protected ChartAxis getInnerFill() {
		return params.getDepthAxis();
	}

	@Override
	protected PointMapper createEndMapper() {
		// Ends at x = width, the same value getSpan returns.
		return new XYMapper(settings.getWidth(), 0, 0);
	}

	@Override
	protected float getOffset() {
		return -settings.getHeight();
	}

}
