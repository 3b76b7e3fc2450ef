/*
 * Gathers 3D bar settings and copies them onto a Bar3DChart at build time. Both build and
 * buildBarChart end in buildBar3DChart, which first runs the parent buildBarChart for direction,
 * grouping and varyColors, then writes gap width, overlap, shape and the three axis ids. Any
 * setter left uncalled leaves its chart field null, so the chart's getter default applies.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.element.Shape;

public class Bar3DChartBuilder extends BarChartBuilder {

	private IntProperty gapWidth;

	private IntProperty overlap;

	private EnumProperty shape;

	private IntProperty axisId1;
	private IntProperty axisId2;
	private IntProperty axisId3;

	public Bar3DChartBuilder(PrefixedId shapeident, String shapename) {
		super(shapeident, shapename);
	}

	/**
	 * Subclasses may override this, but the result must stay a Bar3DChart for the cast in
	 * buildBar3DChart.
	 */
	protected Bar3DChart createBar3DChart(PPTContext localcontext,
			PrefixedId shapeident, String shapename) {
		return new Bar3DChart(localcontext, shapeident, shapename);
	}

	@Override
	protected Shape createShape(PPTContext localcontext, PrefixedId shapeident,
			String shapename) {
		return createBar3DChart(localcontext, shapeident, shapename);
	}

	public Bar3DChartBuilder setGapWidth(IntProperty gapWidth) {
		this.gapWidth = gapWidth;
		return this;
	}

	public Bar3DChartBuilder setShape(EnumProperty shape) {
		this.shape = shape;
		return this;
	}

	public Bar3DChartBuilder setOverlap(IntProperty overlap) {
		this.overlap = overlap;
		return this;
	}

	@Override
	public BarChart buildBarChart(PPTContext context) {
		return buildBar3DChart(context);
	}

	/**
	 * Must be set, together with axisId2, before the chart's find methods run over a non-empty
	 * list.
	 */
	public Bar3DChartBuilder setAxisId1(IntProperty axisId1) {
		this.axisId1 = axisId1;
		return this;
	}

	public Bar3DChartBuilder setAxisId2(IntProperty axisId2) {
		this.axisId2 = axisId2;
		return this;
	}

	public Bar3DChart buildBar3DChart(PPTContext context) {
		Bar3DChart out = (Bar3DChart) super.buildBarChart(context);
		out.gapWidth = gapWidth;
		out.overlap = overlap;
		out.shape = shape;
		out.axisId1 = axisId1;
		out.axisId2 = axisId2;
		out.axisId3 = axisId3;
		return out;
	}

	/**
	 * Optional; when left null, the chart's find methods ignore a third axis.
	 */
	public Bar3DChartBuilder setAxisId3(IntProperty axisId3) {
		this.axisId3 = axisId3;
		return this;
	}

}
