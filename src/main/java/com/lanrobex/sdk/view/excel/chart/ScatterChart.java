package com.lanrobex.sdk.view.excel.chart;

import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Scatter chart: points at their values, labels in the chart's number format.
 */
public class ScatterChart extends NumberFormatCell {

    public ScatterChart(HSSFWorkbook workbook) {
        super(workbook);
    }

    /** The formatter of the chart's value labels. */
    public HSSFDataFormatter getElement() {
        // This has the same accessor name as PieChart and InvertedScatterChart, so callers reach
        // each chart's label formatter the same way.
        return getFormatter();
    }
}
