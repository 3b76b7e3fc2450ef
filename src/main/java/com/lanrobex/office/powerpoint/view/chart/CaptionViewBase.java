/*
 * Base for caption views that passes its constructor arguments to LegendView and builds the
 * default caption layout. The layout is made from the view context, the slide's shape, the text
 * style and chart settings created by the chart shape.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.element.ChartShape;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.view.LegendView;
import com.lanrobex.office.powerpoint.view.ShapeRenderer;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public abstract class CaptionViewBase extends LegendView
{

	public CaptionViewBase(FontProvider fontProvider, ShapeBase shape, ChartShape chartShape, ShapeRenderer renderer)
	{
		super(fontProvider, shape, chartShape, renderer);
	}

	protected CaptionLayout createLayout()
	{
		// The cast requires this view's shape to be a ChartShape.
		return new DefaultCaptionLayout(this.getContext(), this.getSlide().getShape(), this.getTextStyle(), ((ChartShape) this.getShape())
				.createChartSettings());
	}

}
