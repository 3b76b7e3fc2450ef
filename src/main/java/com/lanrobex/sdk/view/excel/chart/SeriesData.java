package com.lanrobex.sdk.view.excel.chart;

import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * A data series filled from a chart group's series: one point per value, the group's category
 * labels, and the series name as its label.
 */
public class SeriesData extends DataSeries {
    protected boolean enabled;
    protected HSSFDataFormatter chartElement;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setChartElement(HSSFDataFormatter chartElement) {
        this.chartElement = chartElement;
    }

    public void load(HSSFWorkbook workbook, ChartGroup group, ChartSeries chartSeries, int sheetIndex) {
        // The value count sizes both the point and the category arrays.
        int count = chartSeries.getDoubleCount();
        allocatePoints(count);
        allocateCategories(count);
        // The bounds are inclusive, 0 to count - 1; with no values they are 0 to -1.
        setBounds(0, count - 1);
        for (int i = 0; i < count; i++) {
            setPoint(i, chartSeries.getDoubleValue(i));
            // Category i pairs with point i; the group supplies its labels through the workbook.
            setCategory(i, group.getCategoryLabel(i, workbook));
        }
        setLabel(chartSeries.getSeriesName());
    }
}
