package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.chart.axis.AxisSeries;
import com.lanrobex.office.powerpoint.chart.axis.LabelAxis;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.property.IntProperty;

import java.util.List;

/**
 * A chart group drawn on a value and a category axis, a line group (ChartGroup) or a bar group
 * (AxisChart): what LineChartView reads to lay out and draw the axes.
 */
public interface AxisGroup {

	/**
	 * LineChartView treats a null primary or secondary group as absent: it builds no SeriesState
	 * for it and draws nothing for it.
	 */
	AxisGroup getPrimaryGroup();

	AxisGroup getSecondaryGroup();

	AxisSeries findSeriesOnAxes();

	LabelAxis findGroupsOnAxes();

	IntProperty getChartType();

	SeriesList getLayout();

	List getSeriesList();

	List getCategories();

}
