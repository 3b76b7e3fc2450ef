package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.chart2.ChartAxis;

/**
 * The axes whose gridlines the bevel faces draw.
 */
public interface BevelOptions {

	ChartAxis getPrimaryAxis();

	ChartAxis getSecondaryAxis();

	/**
	 * The third axis, running into the chart's depth.
	 */
	ChartAxis getDepthAxis();

}
