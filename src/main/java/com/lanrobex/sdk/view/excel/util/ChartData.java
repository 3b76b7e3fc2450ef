package com.lanrobex.sdk.view.excel.util;

/**
 * Scales sizes by the current zoom of the view that draws them.
 */
public interface ChartData {

    /**
     * TableView returns size * zoom / 100, so 20 at 150% gives 30.
     */
    public int getScaledSize(int size);
}
