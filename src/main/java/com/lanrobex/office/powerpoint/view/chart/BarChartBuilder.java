/*
 * Base builder for bar charts. Its setters store direction, grouping and vary-colors, and
 * buildBarChart copies them onto the chart made by the parent build. Because build is routed to
 * buildBarChart and subclasses override that method, a single build call fills every level of
 * fields.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.element.ChartShape;
import com.lanrobex.office.powerpoint.element.ChartShapeBuilder;

public abstract class BarChartBuilder extends ChartShapeBuilder {

	private EnumProperty direction;

	private EnumProperty grouping;

	private BooleanValue varyColors;

	public BarChartBuilder(PrefixedId shapeident, String shapename) {
		super(shapeident, shapename);
	}

	@Override
	public ChartShape build(PPTContext context) {
		return buildBarChart(context);
	}

	public BarChartBuilder setVaryColors(BooleanValue varyColors) {
		this.varyColors = varyColors;
		return this;
	}

	public BarChartBuilder setDirection(EnumProperty direction) {
		this.direction = direction;
		return this;
	}

	public BarChartBuilder setGrouping(EnumProperty grouping) {
		this.grouping = grouping;
		return this;
	}

	public BarChart buildBarChart(PPTContext context) {
		// This must call super.build rather than build, which would lead back into buildBarChart
		// and recurse. The cast needs createShape in the concrete subclass to return a BarChart.
		BarChart out = (BarChart) super.build(context);
		out.direction = direction;
		out.grouping = grouping;
		out.varyColors = varyColors;
		return out;
	}

}
