/*
 * A ChartSeries subtype with no state of its own. Its Builder overrides both create and build, so
 * the superclass building steps yield LayoutSize instances.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.chart.axis.ChartSeries;

public class LayoutSize extends ChartSeries
{

	public static class Builder extends ChartSeries.Builder
	{

		public Builder(int position, int index)
		{
			super(position, index);
		}

		@Override
		public ChartSeries create(int p, int index)
		{
			return createSize(p, index);

		}

		public LayoutSize createSize(int p, int index)
		{
			return new LayoutSize(p, index);
		}

		public LayoutSize buildLayoutSize()
		{
			// The cast holds only if the superclass build makes its instance through create.
			return (LayoutSize) super.build();
		}

		@Override
		public ChartSeries build()
		{
			return (ChartSeries) buildLayoutSize();
		}

	}

	public LayoutSize(int position, int scaleType)
	{
		super(position, scaleType);
	}

}
