/*
 * Maps a DisplayUnit to its power-of-ten factor through a switch in getMultiplier, which returns a
 * double so the trillions factor fits.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart2.DisplayUnitProvider;

public class DisplayUnitMultiplier implements DisplayUnitProvider {
    private DisplayUnit unit;

    public DisplayUnitMultiplier(DisplayUnit unit) {
        this.unit = unit;
    }

    @Override
    public double getMultiplier() {
        // Thousands has no case below, so it keeps this starting value of 1000; every other
        // constant overwrites it, for example Millions gives 1000000.
        double multiplier = 1000;
        // A null unit throws NullPointerException here.
        switch (unit)
        {
            case Hundreds:
                multiplier = 100;
                break;
            case TenThousands:
                multiplier = 10000;
                break;
            case HundredThousands:
                multiplier = 100000;
                break;
            case Millions:
                multiplier = 1000000;
                break;
            case TenMillions:
                multiplier = 10000000;
                break;
            case HundredMillions:
                multiplier = 100000000;
                break;
            case Billions:
                multiplier = 1000000000;
                break;
            case Trillions:
                // Written as a double literal because 10^12 exceeds the int range.
                multiplier = 1000000000000d;
                break;
        }
        return multiplier;
    }
}
