/*
 * Makes ChartSeries.Builder produce ChartPoint objects: create is overridden to construct a
 * ChartPoint, and build casts the parent's result back to ChartPoint.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.chart.axis.ChartSeries;

public class ChartPointBuilder extends ChartSeries.Builder {

	public ChartPointBuilder(int size, int idx) {
		super(size, idx);
	}

	@Override
	public ChartSeries build() {
		return buildPoint();
	}

	@Override
	public ChartSeries create(int size, int idx) {
		return newPoint(size, idx);
	}

	public ChartPoint buildPoint() {
		return (ChartPoint) super.build();
	}

	public ChartPoint newPoint(int size, int idx) {
		return new ChartPoint(size, idx);
	}

}
