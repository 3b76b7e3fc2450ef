package com.lanrobex.sdk.view.excel.chart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Category chart of a group whose data labels show values.
 */
public class LabelCategoryChart extends CategoryChart {

    /**
     * Adds no behavior; all label handling comes from CategoryChart.
     */
    public LabelCategoryChart(HSSFWorkbook workbook) {
        super(workbook);
    }
}
