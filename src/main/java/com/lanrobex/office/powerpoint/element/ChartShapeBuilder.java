/*
 * Abstract builder that gathers every chart field through fluent with-methods and copies them onto
 * the built ChartShape. Building runs build, then build2 (overridden here), then buildChartShape,
 * then ToggleShapeBuilder.build2, then ShapeBuilder.build, then createShape. So the shared shape
 * flags and the selected flag are already set before the chart fields are copied. Concrete
 * subclasses supply createShape and must return a ChartShape, or the casts along this chain fail.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.chart.axis.ChartTitle;
import com.lanrobex.office.powerpoint.chart.axis.LabelConfig;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.property.FillColorProperties;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.ShadowProperties;
import com.lanrobex.office.powerpoint.support.ColorMapping;

import java.util.List;

public abstract class ChartShapeBuilder extends ToggleShapeBuilder {
	private ChartTitle series;
	private SeriesList layout;

	private IntProperty chartType;

	private EntityId referencedExcel;

	/**
	 * Lists are kept by reference, so changing them after building also changes what the
	 * ChartShape returns.
	 */
	private List values;
	private List categories;
	private List seriesList;
	private List labels;
	private FillColorProperties tableData;
	private ShadowProperties textBody;
	private FillStyle outline;

	private FillStyle shapeFill;

	private LabelConfig plotArea;

	private ColorMapping extension;

	public ChartShapeBuilder(PrefixedId id, String name) {
		super(id, name);
	}

	public ChartShapeBuilder withReferencedExcel(EntityId excel) {
		this.referencedExcel = excel;
		return this;
	}

	public ChartShapeBuilder withPlotArea(LabelConfig plotArea) {
		this.plotArea = plotArea;
		return this;
	}

	public ChartShapeBuilder withLayout(SeriesList layout) {
		this.layout = layout;
		return this;
	}

	public ChartShapeBuilder withSeries(ChartTitle series) {
		this.series = series;
		return this;
	}

	public ChartShapeBuilder withExtension(ColorMapping extension) {
		this.extension = extension;
		return this;
	}

	public ChartShapeBuilder withTextBody(ShadowProperties textBody) {
		this.textBody = textBody;
		return this;
	}

	public ChartShapeBuilder withTableData(FillColorProperties tableData) {
		this.tableData = tableData;
		return this;
	}

	public ChartShapeBuilder withShapeFill(FillStyle shapeFill) {
		this.shapeFill = shapeFill;
		return this;
	}

	public ChartShapeBuilder withChartType(IntProperty chartType) {
		this.chartType = chartType;
		return this;
	}

	public ChartShapeBuilder withSeriesList(List seriesList) {
		this.seriesList = seriesList;
		return this;
	}

	/**
	 * No field is checked here, so a missing referenced entity only surfaces later, when
	 * ChartShape.getExcelReference is called.
	 */
	public ChartShape buildChartShape(PPTContext context) {
		ChartShape b = (ChartShape) super.build2(context);
		b.referencedExcel = referencedExcel;
		b.chartType = chartType;
		b.extension = extension;
		b.series = series;
		b.seriesList = seriesList;
		b.categories = categories;
		b.values = values;
		b.labels = labels;
		b.tableData = tableData;
		b.textBody = textBody;
		b.shapeFill = shapeFill;
		b.outline = outline;
		b.layout = layout;
		b.plotArea = plotArea;
		return b;
	}

	public ChartShapeBuilder withOutline(FillStyle outline) {
		this.outline = outline;
		return this;
	}

	public ChartShapeBuilder withCategories(List categories) {
		this.categories = categories;
		return this;
	}

	/**
	 * Overridden so that the inherited build, which calls build2, ends up in buildChartShape and
	 * the chart fields are never skipped.
	 */
	@Override
	public ToggleShape build2(PPTContext context) {
		return buildChartShape(context);
	}

	public ChartShapeBuilder withValues(List values) {
		this.values = values;
		return this;
	}

	public ChartShapeBuilder withLabels(List labels) {
		this.labels = labels;
		return this;
	}
}
