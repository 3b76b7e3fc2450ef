package com.lanrobex.sdk.view.excel.chart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Inverted scatter chart of a group whose data labels show values.
 */
public class InvertedLabelScatterChart extends InvertedScatterChart {

    /**
     * Only passes the workbook up; the class adds nothing else.
     */
    public InvertedLabelScatterChart(HSSFWorkbook workbook) {
        super(workbook);
    }
}
