/*
 * Builds a chart from a POI workbook and a ChartGroup record: load keeps the workbook and sheet
 * index, and both load and update run loadFromRecord. That method resolves linkedIndex, sets the
 * title and colours, and has createChartElement replace chartArea with a pie, scatter or category
 * chart chosen by the group's alignment and flags. It then adds one SeriesData per series, each
 * with a renderer from createSeries, before computing the value range. getChartElement casts
 * chartArea to the type createChartElement chose, so it only works after that call and with the
 * same group.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Rect;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ChartLoader extends ChartObject {
	/**
	 * Format index handed to category and scatter charts; it starts at 65535 and is reset from
	 * resolveLinkedIndex on every load.
	 */
	protected int linkedIndex;
	/**
	 * Set by load; update does nothing while it is null.
	 */
	protected HSSFWorkbook workbook;
	protected int sheetIndex;

	public ChartLoader() {
		this.linkedIndex = 65535;
		this.workbook = null;
	}

	/**
	 * Chooses a renderer from the group alignment: 0 gives a line renderer carrying the series'
	 * highlight flag, 1 to 3 stacked bars, 4 scatter and 5 area, with the horizontal or inverted
	 * variant when horizontal is set. Any alignment that leaves renderer null here gets stacked
	 * bars. Returns null only for a null series. The renderer is bound to the current chartArea,
	 * so the chart element must be created first.
	 */
	protected SeriesRenderer createSeries(int alignment, ChartSeries series,
			boolean horizontal) {
		SeriesRenderer renderer = null;
		if (series == null) {
			return renderer;
		}
		switch (alignment) {
		case 0:
			renderer = new LineRenderer();
			if (series.isHighlighted()) {
				((LineRenderer) renderer).setHighlighted(true);
			} else {
				((LineRenderer) renderer).setHighlighted(false);
			}
			break;

		case 1:
		case 2:
		case 3:
			if (!horizontal) {
				renderer = new StackedBarRenderer();
			} else {
				renderer = new HorizontalStackedBarRenderer();
			}
			break;

		case 4:
			if (!horizontal) {
				renderer = new ScatterRenderer();
			} else {
				renderer = new InvertedScatterRenderer();
			}
			break;

		case 5:
			if (!horizontal) {
				renderer = new AreaRenderer();
			} else {
				renderer = new InvertedAreaRenderer();
			}
			break;

		case 6:
			if (!horizontal) {
				new StackedBarRenderer();
			} else {
				new HorizontalStackedBarRenderer();
			}
			break;
		}
		if (renderer == null) {
			if (!horizontal) {
				renderer = new StackedBarRenderer();
			} else {
				renderer = new HorizontalStackedBarRenderer();
			}
		}
		renderer.setAxis(chartArea);
		return renderer;
	}

	// The cell behind the first series is only read; the result is always 65535.
	protected int resolveLinkedIndex(HSSFWorkbook chart, ChartGroup chartGroup, int sheetIndex) {
		if (chart == null || chartGroup == null)
			return 0xffff;
		// A group whose marker size is not 65535 returns at once, without reading the sheet.
		if (chartGroup.getMarkerSize() != 65535)
			return 0xffff;
		ChartSeries series = chartGroup.getSeriesAt(0);
		if (series != null) {
			// A non-negative marker field D replaces the sheet index; for an enabled group, the
			// index the workbook maps from extern sheet 0xffff is used instead, when it is
			// non-negative. Either change stays local to this method.
			if (series.getMarkerFieldD() >= 0) {
				int sn = series.getMarkerFieldD();
				if (chartGroup.isEnabled()) {
					sn = chart.getSheetIndexFromExternSheetIndex(0xffff);
				}
				if (sn >= 0)
					sheetIndex = sn;
			}
			HSSFSheet sheet = chart.getSheetAt(sheetIndex);
			if (sheet != null) {
				int rowIndex = series.getMarkerFieldE();
				int colIndex = series.getMarkerFieldB();
				HSSFRow row = sheet.getRow(rowIndex);
				if (row != null) {
					HSSFCell cell = row.getCell(colIndex);
					if (cell != null) {
						int type = cell.getCellType();
						HSSFCellStyle value = cell.getCellStyle();
						if (type != HSSFCell.CELL_TYPE_BLANK) {
							if (value == null) {
								// The fork looked the style up here; the result was not used.
							}
						} else {
							// The fork looked the style up here; the result was not used.
						}
					}
				}
			}
		}
		return 0xffff;
	}

	/**
	 * An auto-coloured series yields its outline colour and any other series its series colour;
	 * loadFromRecord uses the result only for series that are not auto-coloured.
	 */
	protected int getSeriesIndex(HSSFWorkbook chart, ChartSeries series) {
		if (series.isAutoColor())
			return series.getOutlineColor();
		return series.getSeriesColor();
	}

	/**
	 * Each call creates a new chartArea, dropping the series of the previous one. Alignment 3
	 * gives a pie chart, 4 a scatter chart and every other value a category chart. For the last
	 * two, the inverted flag picks the inverted class and the label flags pick the plain,
	 * hidden-label or label variant. Only the category branch lays the area out here and sets its
	 * colours.
	 */
	protected void createChartElement(ChartGroup chartGroup) {
		int alignment = chartGroup.getAlignment();
		switch (alignment) {
		default:
			if (!chartGroup.isInverted()) {
				if (!chartGroup.isLabelsEnabled()) {
					chartArea = new CategoryChart(workbook);
				} else {
					if (!chartGroup.isLabelVisible()) {
						chartArea = new HiddenLabelCategoryChart(workbook);
					} else
						chartArea = new LabelCategoryChart(workbook);
				}
				((CategoryChart) chartArea).setFormatIndex(linkedIndex);
			} else {
				if (!chartGroup.isLabelsEnabled()) {
					chartArea = new InvertedCategoryChart(workbook);
				} else {
					if (!chartGroup.isLabelVisible()) {
						chartArea = new InvertedHiddenLabelCategoryChart(workbook);
					} else
						chartArea = new InvertedLabelCategoryChart(workbook);
				}
				((InvertedCategoryChart) chartArea).setFormatIndex(linkedIndex);
			}
			setXAxisTitle(chartGroup.getFormatCode());
			setYAxisTitle(chartGroup.getSourceText());
			Rect rect = new Rect(bounds);
			// Lays the area out inside bounds minus the title strip above and the legend strip
			// below; setRect and setBounds redo this with room for axis titles.
			rect.top += getTopPadding();
			rect.bottom -= getBottomPadding();
			chartArea.layout(rect);
			chartArea.setBackgroundColor(chartGroup.getEffectiveColor());
			chartArea.setAxisColor(chartGroup.getFillColor());
			chartArea.setGridColor(chartGroup.getAxisMin());
			break;

		case 3:
			// The pie uses the group's marker size as its format index, not linkedIndex.
			chartArea = new PieChart(workbook);
			((PieChart) chartArea).setFormatIndex(chartGroup.getMarkerSize());
			ChartSeries series = chartGroup.getSeriesAt(0);
			if (series != null) {
				String label = series.getSeriesName();
				if (label != null && label.length() > 0) {
					// Replaces the group label that loadFromRecord set just before this call.
					setTitle(label);
				}
			}
			// Empty strings clear both axis titles, so layout reserves no space for them.
			setXAxisTitle("");
			setYAxisTitle("");
			break;

		case 4:
			if (!chartGroup.isInverted()) {
				if (!chartGroup.isLabelsEnabled()) {
					chartArea = new ScatterChart(workbook);
				} else {
					if (!chartGroup.isLabelVisible()) {
						chartArea = new HiddenLabelScatterChart(workbook);
					} else
						chartArea = new LabelScatterChart(workbook);
				}
				((ScatterChart) chartArea).setFormatIndex(linkedIndex);
			} else {
				if (!chartGroup.isLabelsEnabled()) {
					chartArea = new InvertedScatterChart(workbook);
				} else {
					if (!chartGroup.isLabelVisible()) {
						chartArea = new InvertedHiddenLabelScatterChart(workbook);
					} else
						chartArea = new InvertedLabelScatterChart(workbook);
				}
				((InvertedScatterChart) chartArea).setFormatIndex(linkedIndex);
			}
			setXAxisTitle(chartGroup.getFormatCode());
			setYAxisTitle(chartGroup.getSourceText());
			break;
		}
	}

	/**
	 * Casts to the chart type that createChartElement chose for the same alignment and inverted
	 * flag; a group with other values would make the cast fail.
	 */
	public HSSFDataFormatter getChartElement(ChartGroup chartGroup) {
		int alignment = chartGroup.getAlignment();
		switch (alignment) {
		case 3:
			return ((PieChart) chartArea).getElement();

		case 4:
			return !chartGroup.isInverted() ? ((ScatterChart) chartArea).getElement()
					: ((InvertedScatterChart) chartArea).getElement();
		default:
			return !chartGroup.isInverted() ? ((CategoryChart) chartArea).getElement()
					: ((InvertedCategoryChart) chartArea).getElement();
		}
	}

	public void load(HSSFWorkbook chart, ChartGroup chartGroup, int sheetIndex) {
		if (chartGroup != null && chart != null) {
			this.workbook = chart;
			this.sheetIndex = sheetIndex;
			loadFromRecord(chartGroup);
		}
	}

	/**
	 * Rebuilds from a new record, using the workbook and sheet index from the last load.
	 */
	public void update(ChartGroup chartGroup) {
		if (chartGroup != null && workbook != null) {
			loadFromRecord(chartGroup);
		}
	}

	private void loadFromRecord(ChartGroup chartGroup) {
		// Runs first because createChartElement passes linkedIndex to the chart.
		linkedIndex = resolveLinkedIndex(workbook, chartGroup, sheetIndex);
		setTitle(chartGroup.getLabel());
		createChartElement(chartGroup);

		fillColor = chartGroup.getExplicitValueOrDefault();
		textColor = chartGroup.getAxisMin();
		this.titleTextColor = chartGroup.getAxisStep();
		this.titleColor = chartGroup.getScaleUnitOrDefault();

		// setCategoryAxis receives true only for alignment 5.
		short alignment = chartGroup.getAlignment();
		if (alignment != 5)
			chartArea.setCategoryAxis(false);
		else
			chartArea.setCategoryAxis(true);

		int count = chartGroup.getSeriesCount();
		// Alignments 2, 4 and 6 select palette 1 and all others palette 0; this must come before
		// the loop, which reads paletteColor.
		switch (alignment) {
		case 2:
		case 4:
		case 6:
			chartArea.setPalette(1);
			break;

		default:
			chartArea.setPalette(0);
			break;
		}
		// Null series are skipped, but the palette position i still advances, so later series keep
		// their colours.
		for (int i = 0; i < count; i++) {
			ChartSeries series = chartGroup.getSeriesAt(i);
			if (series == null)
				continue;
			SeriesData data = new SeriesData();
			data.setEnabled(chartGroup.isEnabled());
			data.setChartElement(getChartElement(chartGroup));
			data.load(workbook, chartGroup, series, sheetIndex);
			int index = getSeriesIndex(workbook, series);
			if (!series.isAutoColor()) {
				data.setDefaultIndex(index);
			} else {
				data.setDefaultIndex(chartArea.paletteColor(i));
			}
			data.setAxis(createSeries(alignment, series, chartGroup.isInverted()));
			chartArea.addSeries(data);
		}
		// Runs once after every series is added, so the range covers all of them.
		chartArea.computeRange();
		// For alignment 5 with labels enabled, setReversed(false) is applied, and the inverted
		// form also turns the legend on.
		if (alignment == 5 && chartGroup.isLabelsEnabled()) {
			chartArea.setReversed(false);
			if (chartGroup.isInverted()) {
				chartArea.setLegendEnabled(true);
			}
		}
	}

}
