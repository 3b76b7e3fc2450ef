package com.lanrobex.office.powerpoint.chart2;

import com.lanrobex.office.powerpoint.chart.axis.ColorVariant;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.property.FillStyle;

/**
 * One series of a chart as the axes and the series list see it: its value range and its format.
 */
public interface DataPoint {

	double getMaxValue();

	double getMinValue();

	/**
	 * Builds the fill for this series from the given color variant, sPosition and font scheme.
	 */
	FillStyle resolveFormat(ColorVariant colorVariant, int sPosition, FontScheme fontScheme);
}
