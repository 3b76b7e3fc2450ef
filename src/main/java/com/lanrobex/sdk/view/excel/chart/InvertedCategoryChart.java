package com.lanrobex.sdk.view.excel.chart;

import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Bar chart: categories down the side, values across, labels in the chart's number format.
 */
public class InvertedCategoryChart extends NumberFormatCellAlt {

    /**
     * Only passes the workbook up to NumberFormatCellAlt.
     */
    public InvertedCategoryChart(HSSFWorkbook workbook) {
        super(workbook);
    }

    /** The formatter of the chart's value labels. */
    public HSSFDataFormatter getElement() {
        // Delegates to the inherited getFormatter(); both names give the same result.
        return getFormatter();
    }
}
