/*
 * Supplies an axis crossing value from a fixed mode: zero, or the maximum or minimum reported by
 * the series list passed to computeValue.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart2.AxisValueProvider;

public class AxisCrossValue implements AxisValueProvider {
    private AxisCrossMode crossMode;

    public AxisCrossValue(AxisCrossMode crossMode) {
        this.crossMode = crossMode;
    }

    public AxisCrossMode getCrossMode() {
        return crossMode;
    }

    @Override
    public double computeValue(SeriesList seriesList) {
        // A null mode throws NullPointerException at this switch instead of reaching the default
        // branch.
        switch (crossMode) {
            case AxisCrossesAtZero:
                return 0;
            case Maximum:
                return seriesList.getMaxValue();
            case Minimum:
                return seriesList.getMinValue();
            default:
                throw new RuntimeException("Unreachable state");
        }
    }
}
