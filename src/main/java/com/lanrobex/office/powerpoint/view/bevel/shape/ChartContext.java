/*
 * Bundles a caption layout with a chart's settings and layout, to serve as a chart host. The font
 * provider, font scheme, color resolver and color scheme all come from the caption layout on each
 * call. Settings and layout are returned as they were passed to the constructor.
 */
package com.lanrobex.office.powerpoint.view.bevel.shape;

import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.chart2.ColorScheme;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.view.chart.CaptionLayout;
import com.lanrobex.office.powerpoint.view.chart.ChartLayout;
import com.lanrobex.office.powerpoint.view.chart.ChartSettings;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public class ChartContext implements ChartHost {

	private CaptionLayout context;
	private ChartSettings settings;
	private ChartLayout layout;

	public ChartContext(CaptionLayout context, ChartSettings settings, ChartLayout layout) {
		super();
		this.context = context;
		this.settings = settings;
		this.layout = layout;
	}

	@Override
	public FontProvider getFontProvider() {
		return context.getFontProvider();
	}

	@Override
	public FontScheme getFontScheme() {
		return context.getFontScheme();
	}

	@Override
	public ColorResolver getColorResolver() {
		return context.getColorResolver();
	}

	@Override
	public ColorScheme getColorScheme() {
		return context.getColorScheme();
	}

	@Override
	public ChartSettings getChartSettings() {
		return settings;
	}

	@Override
	public ChartLayout getChartLayout() {
		return layout;
	}

}
