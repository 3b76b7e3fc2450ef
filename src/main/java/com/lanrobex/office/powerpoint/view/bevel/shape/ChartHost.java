package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.view.chart.CaptionLayout;
import com.lanrobex.office.powerpoint.view.chart.ChartLayout;
import com.lanrobex.office.powerpoint.view.chart.ChartSettings;

/**
 * The lookups of a 3D chart together with its settings and layout.
 */
public interface ChartHost extends CaptionLayout {

	/**
	 * The general settings and layout; BarChartHost adds bar-specific views of them.
	 */
	ChartSettings getChartSettings();

	ChartLayout getChartLayout();

}
