package com.lanrobex.sdk.view.excel.chart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Inverted category chart of a group whose data labels are on but show no values.
 */
public class InvertedHiddenLabelCategoryChart extends InvertedCategoryChart {

    /**
     * Only passes the workbook up; the class adds nothing else.
     */
    public InvertedHiddenLabelCategoryChart(HSSFWorkbook workbook) {
        super(workbook);
    }
}
