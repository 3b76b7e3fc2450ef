/*
 * Bar chart settings: the chart settings plus plain and scaled bar width.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.view.chart.ChartSettings;

public interface BarSizeSpec extends ChartSettings {

	float getBarWidth();

	float getScaledBarWidth();

}
