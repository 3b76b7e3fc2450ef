package com.lanrobex.office.powerpoint.view.chart;

/**
 * How many series and categories a 3D chart lays out.
 */
public interface ChartLayout {

	/**
	 * Nothing in this contract rules out a count of zero.
	 */
	int getSeriesCount();

	int getCategoryCount();

}
