package com.lanrobex.sdk.view.excel.chart;

/**
 * Chart whose value labels go through format2(double), by default the axis' own rule.
 */
public class LabelFormatterBase extends ChartBase {

    public String format2(double value) {
        // This must call super: formatValue calls format2, so calling this.formatValue here would
        // recurse.
        return super.formatValue(value);
    }

    @Override
    public String formatValue(double y) {
        return format2(y);
    }
}
