package com.lanrobex.sdk.view.excel.chart;

/**
 * Chart whose value labels go through formatLabel(double), by default the axis' own rule.
 */
public class LabelFormatterBase extends ChartBase {

    public String formatLabel(double value) {
        // super reaches ChartBase's rule, so formatLabel and formatValue do not call each other in
        // a loop.
        return super.formatValue(value);
    }

    @Override
    public String formatValue(double y) {
        return formatLabel(y);
    }
}
