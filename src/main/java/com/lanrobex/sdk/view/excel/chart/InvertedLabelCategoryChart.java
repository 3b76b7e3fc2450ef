package com.lanrobex.sdk.view.excel.chart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Inverted category chart of a group whose data labels show values.
 */
public class InvertedLabelCategoryChart extends InvertedCategoryChart {

    /**
     * Only passes the workbook up; the class adds nothing else.
     */
    public InvertedLabelCategoryChart(HSSFWorkbook workbook) {
        super(workbook);
    }
}
