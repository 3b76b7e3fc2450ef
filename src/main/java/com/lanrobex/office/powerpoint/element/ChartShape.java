/*
 * Holds a chart's data: series, categories, values, labels, several styling objects, a chart type
 * and a referenced entity id. All fields are package-private, and
 * ChartShapeBuilder.buildChartShape fills them in once. The getters return the fields as stored,
 * so any of them may be null when the builder's matching with-method was not called; only
 * getExcelReference refuses null. Selection state comes from ToggleShape.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.chart.axis.ChartTitle;
import com.lanrobex.office.powerpoint.chart.axis.ColorVariant;
import com.lanrobex.office.powerpoint.chart.axis.LabelConfig;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.chart2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.property.FillColorProperties;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.ShadowProperties;
import com.lanrobex.office.powerpoint.support.ColorMapping;

import java.util.List;

public class ChartShape extends ToggleShape {
	ChartTitle series;
	SeriesList layout;

	IntProperty chartType;

	EntityId referencedExcel;

	ColorMapping extension;

	/**
	 * These are raw lists, stored exactly as the builder passed them; the shape shares the same
	 * list objects with the caller rather than copies.
	 */
	List values;
	List categories;
	List seriesList;
	List labels;
	FillColorProperties tableData;
	ShadowProperties textBody;
	FillStyle outline;

	FillStyle shapeFill;

	LabelConfig plotArea;

	public ChartShape(PPTContext context, PrefixedId id, String name) {
		super(context, id, name);
	}

	public List getValues() {
		return values;
	}

	public List getSeriesList() {
		return seriesList;
	}

	public List getCategories() {
		return categories;
	}

	public List getLabels() {
		return labels;
	}

	public FillColorProperties getTableData() {
		return tableData;
	}

	public ShadowProperties getTextBody() {
		return textBody;
	}

	public FillStyle getShapeFill() {
		return shapeFill;
	}

	public ColorMapping getExtension() {
		return extension;
	}

	public ChartTitle getSeries() {
		return series;
	}

	public FillStyle getOutline() {
		return outline;
	}

	public SeriesList getLayout() {
		return layout;
	}

	/**
	 * Unlike the other getters, this one refuses a missing value: a shape built without
	 * withReferencedExcel throws RuntimeException here.
	 */
	public EntityId getExcelReference() {
		if (referencedExcel == null) {
			throw new RuntimeException("Referenced Excel can't be null");
		}
		return referencedExcel;
	}

	public IntProperty getChartType() {
		return chartType;
	}

	/**
	 * Builds a fresh ColorVariant on each call from the chart type's integer value, and uses the
	 * fixed value 2 when no chart type is set. For example, a chartType whose getValue() is 5
	 * gives new ColorVariant(5).
	 */
	public ColorScheme createChartSettings() {
		return chartType != null ? new ColorVariant(chartType.getValue()) : new ColorVariant(2);
	}

	public LabelConfig getPlotArea() {
		return plotArea;
	}
}
