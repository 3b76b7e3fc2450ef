package com.lanrobex.office.powerpoint.chart2;

import com.lanrobex.office.powerpoint.chart.axis.SeriesList;

/**
 * Supplies the value at which an axis crosses, worked out from the series it shows.
 */
public interface AxisValueProvider {

	/**
	 * An implementation may ignore the series; AxisCrossAt, for example, always returns its fixed
	 * value.
	 */
	double computeValue(SeriesList seriesList);
}
