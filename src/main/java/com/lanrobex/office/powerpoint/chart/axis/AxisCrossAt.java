package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart2.AxisValueProvider;

/**
 * An axis crossing given as a fixed value ("crossesAt").
 */
public class AxisCrossAt implements AxisValueProvider {
    private double value;

    public AxisCrossAt(double value) {
        this.value = value;
    }

    /**
     * The series are ignored: the crossing is always the value given to the constructor.
     */
    @Override
    public double computeValue(SeriesList seriesList) {
        return value;
    }
}
