/*
 * Produces a ScaleRange for a SeriesList, either automatically, from a step, from explicit bounds
 * or from a value, and reports the axis orientation.
 */
package com.lanrobex.office.powerpoint.chart2;

import com.lanrobex.office.powerpoint.chart.axis.SeriesList;

public interface AxisScale {
	ScaleRange rangeFor(SeriesList series);
	ScaleRange rangeForStep(SeriesList series, double step);
	ScaleRange rangeForBounds(SeriesList series, double min, double max);
	Orientation getOrientation();
	ScaleRange rangeForValue(SeriesList series, double side);
}
