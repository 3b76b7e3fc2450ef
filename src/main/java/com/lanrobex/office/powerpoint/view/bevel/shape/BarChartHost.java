package com.lanrobex.office.powerpoint.view.bevel.shape;

/**
 * A chart host whose settings and layout are those of a bar chart.
 */
public interface BarChartHost extends ChartHost {

	/**
	 * Bar width settings; getLayout gives the gap and overlap ratios.
	 */
	BarSizeSpec getSettings();

	BarLayoutSpec getLayout();

}
