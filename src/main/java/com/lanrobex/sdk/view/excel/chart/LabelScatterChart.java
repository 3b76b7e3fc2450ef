package com.lanrobex.sdk.view.excel.chart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Scatter chart of a group whose data labels show values.
 */
public class LabelScatterChart extends ScatterChart {

    /**
     * Adds no behavior; everything, getElement included, comes from ScatterChart.
     */
    public LabelScatterChart(HSSFWorkbook workbook) {
        super(workbook);
    }
}
