package com.lanrobex.office.powerpoint.view.chart;

/**
 * The size of a 3D chart's box.
 */
public interface ChartSettings {

	/**
	 * Width, height and depth together give the box's three sides.
	 */
	float getWidth();

	float getHeight();

	float getDepth();

}
