package com.lanrobex.sdk.view.excel.chart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Scatter chart of a group whose data labels are on but show no values.
 */
public class HiddenLabelScatterChart extends ScatterChart {

    /**
     * Only passes the workbook up; the class adds nothing else.
     */
    public HiddenLabelScatterChart(HSSFWorkbook workbook) {
        super(workbook);
    }
}
