/*
 * Read-only description of a chart axis: visibility, tick and label layout, value formatting, a
 * range per series list, and colors from the theme.
 */
package com.lanrobex.office.powerpoint.chart2;

import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.run.style.ColorSpec;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;

public interface ChartAxis {
	boolean isVisible();
	@Deprecated
	AxisScale getLegacyScale();
	int getTickCount();
	boolean isReversed();
	int getLabelCount();
	boolean isDeleted();
	LabelPosition getLabelPosition();
	Side getSide();
	String formatValue(double value);
	double valueAt(SeriesList series);
	ScaleRange getRange(SeriesList series);
	/**
	 * Line and fill colors are worked out from the ColorScheme passed in, so the same axis can
	 * yield different colors under different themes.
	 */
	ColorSpec getLineFormat(ColorScheme theme);
	ColorSpec getFillFormat(ColorScheme theme);

	TickMark getTickMarkMajor();
	TickMark getTickMarkMinor();

	ShapeProperties getNumberFormat();

	ShapeProperties getCategoryData();
}
