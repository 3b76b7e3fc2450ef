package com.lanrobex.sdk.view.excel.chart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Category chart of a group whose data labels are on but show no values.
 */
public class HiddenLabelCategoryChart extends CategoryChart {

    /**
     * Only passes the workbook up; the class adds nothing else.
     */
    public HiddenLabelCategoryChart(HSSFWorkbook workbook) {
        super(workbook);
    }
}
