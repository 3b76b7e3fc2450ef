/*
 * Adds no state or behaviour to ChartSeries; ChartPointBuilder creates and returns this type.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.chart.axis.ChartSeries;

public class ChartPoint extends ChartSeries {

	public ChartPoint(int count, int index) {
		super(count, index);
	}

}
