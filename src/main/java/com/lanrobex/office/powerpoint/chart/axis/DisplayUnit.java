/*
 * Axis value scales from hundreds to trillions; DisplayUnitMultiplier gives each one's factor.
 */
package com.lanrobex.office.powerpoint.chart.axis;

public enum DisplayUnit {
    Hundreds,
    Thousands,
    TenThousands,
    HundredThousands,
    Millions,
    TenMillions,
    HundredMillions,
    Billions,
    Trillions
}
