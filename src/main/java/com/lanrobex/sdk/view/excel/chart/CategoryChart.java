package com.lanrobex.sdk.view.excel.chart;

import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Column and line chart: categories along the bottom, values up, labels in the chart's number format.
 */
public class CategoryChart extends NumberFormatCell {

    public CategoryChart(HSSFWorkbook workbook) {
        super(workbook);
    }

    /** The formatter of the chart's value labels. */
    public HSSFDataFormatter getElement() {
        // Delegates to the inherited getFormatter(); both names give the same result.
        return getFormatter();
    }
}
