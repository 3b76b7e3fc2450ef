/*
 * Narrows the generic chart context to bar-chart types. It takes bar size and bar layout specs,
 * stores them through ChartContext, and casts them back in both the typed getters and the generic
 * ones.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.view.chart.CaptionLayout;
import com.lanrobex.office.powerpoint.view.chart.ChartLayout;
import com.lanrobex.office.powerpoint.view.chart.ChartSettings;

public class BarChartContext extends ChartContext implements BarChartHost {

	public BarChartContext(CaptionLayout context, BarSizeSpec settings, BarLayoutSpec layout) {
		super(context, settings, layout);
	}
	
	@Override
	public BarSizeSpec getSettings() {
		// Must call super explicitly: the overridden getChartSettings below delegates back here,
		// so calling it would recurse; the cast holds because the constructor only accepts a
		// BarSizeSpec.
		return (BarSizeSpec) super.getChartSettings();
	}

	@Override
	public BarLayoutSpec getLayout() {
		return (BarLayoutSpec) super.getChartLayout();
	}

	@Override
	public ChartSettings getChartSettings() {
		return getSettings();
	}

	@Override
	public ChartLayout getChartLayout() {
		return getLayout();
	}
	
}
