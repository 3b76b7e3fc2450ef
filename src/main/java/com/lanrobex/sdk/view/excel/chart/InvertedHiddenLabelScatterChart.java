package com.lanrobex.sdk.view.excel.chart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Inverted scatter chart of a group whose data labels are on but show no values.
 */
public class InvertedHiddenLabelScatterChart extends InvertedScatterChart {

    /**
     * Only passes the workbook up; the class adds nothing else.
     */
    public InvertedHiddenLabelScatterChart(HSSFWorkbook workbook) {
        super(workbook);
    }
}
