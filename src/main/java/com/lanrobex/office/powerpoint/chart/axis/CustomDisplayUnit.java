package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart2.DisplayUnitProvider;

/**
 * A display unit given as its own factor ("custUnit").
 */
public class CustomDisplayUnit implements DisplayUnitProvider {
    private double multiplier;

    public CustomDisplayUnit(double multiplier) {
        this.multiplier = multiplier;
    }

    /**
     * Returns the factor exactly as given; zero and negative values are not checked.
     */
    @Override
    public double getMultiplier() {
        return multiplier;
    }
}
