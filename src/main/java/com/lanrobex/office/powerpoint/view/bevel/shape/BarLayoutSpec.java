/*
 * Bar chart layout: the chart layout plus gap and overlap ratios.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.view.chart.ChartLayout;

public interface BarLayoutSpec extends ChartLayout {

	float getGapRatio();

	float getOverlapRatio();

}
