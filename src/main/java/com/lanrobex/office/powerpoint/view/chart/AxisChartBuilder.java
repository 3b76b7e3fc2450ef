/*
 * Collects axis-chart settings in its own fields and copies them onto the chart at build time. A
 * call to build goes to buildBarChart, which this class overrides to run buildAxisChart; that runs
 * the parent buildBarChart first and then adds the axis fields. Setters left uncalled leave the
 * chart fields null.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.element.Shape;

public class AxisChartBuilder extends BarChartBuilder {

	private IntProperty gapWidth;

	private IntProperty overlap;

	/**
	 * Becomes the chart's primaryAxisId; if left null, the chart's getPrimaryAxisId throws.
	 */
	private IntProperty axisId1;

	private IntProperty axisId2;

	private AxisChart primaryGroup;
	private AxisChart secondaryGroup;

	public AxisChartBuilder(PrefixedId shapeident, String shapename) {
		super(shapeident, shapename);
	}

	public AxisChartBuilder setAxisIds(IntProperty axisId1, IntProperty axisId2) {
		this.axisId1 = axisId1;
		this.axisId2 = axisId2;
		return this;
	}

	public AxisChartBuilder setPrimaryGroup(AxisChart primaryGroup) {
		this.primaryGroup = primaryGroup;
		return this;
	}

	/**
	 * Subclasses may override this, but the result must remain an AxisChart for the cast in
	 * buildAxisChart.
	 */
	protected AxisChart createAxisChart(PPTContext context, PrefixedId id, String name) {
		return new AxisChart(context, id, name);
	}

	@Override
	protected Shape createShape(PPTContext context, PrefixedId shapeident,
			String shapename) {
		return createAxisChart(context, shapeident, shapename);
	}

	public AxisChartBuilder setGapWidth(IntProperty gapWidth) {
		this.gapWidth = gapWidth;
		return this;
	}

	public AxisChartBuilder setSecondaryGroup(AxisChart secondaryGroup) {
		this.secondaryGroup = secondaryGroup;
		return this;
	}

	public AxisChartBuilder setOverlap(IntProperty overlap) {
		this.overlap = overlap;
		return this;
	}

	/**
	 * Sends the inherited build chain here, so a plain build(context) also fills the axis fields.
	 */
	@Override
	public BarChart buildBarChart(PPTContext context) {
		return buildAxisChart(context);
	}

	public AxisChart buildAxisChart(PPTContext context) {
		// The parent call has already copied direction, grouping and varyColors; the lines below
		// write the chart's package-private fields directly.
		AxisChart out = (AxisChart) super.buildBarChart(context);
		out.gapWidth = gapWidth;
		out.overlap = overlap;
		out.primaryAxisId = axisId1;
		out.secondaryAxisId = axisId2;
		out.primaryGroup = primaryGroup;
		out.secondaryGroup = secondaryGroup;
		return out;
	}

}
