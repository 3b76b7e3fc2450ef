package com.lanrobex.sdk.view.excel.chart;

/**
 * Chart on the transposed (vertical category) axis whose value labels go through format(double),
 * by default the axis' own rule.
 */
public class ValueFormatterAltBase extends NumericAxis {

    public String format(double value) {
        // This must call super: formatValue calls format, so calling this.formatValue here would
        // recurse.
        return super.formatValue(value);
    }

    @Override
    public String formatValue(double y) {
        return format(y);
    }
}
