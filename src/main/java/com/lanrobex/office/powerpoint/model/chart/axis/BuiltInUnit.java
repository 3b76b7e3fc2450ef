package com.lanrobex.office.powerpoint.model.chart.axis;

/**
 * Built-in display units of a value axis (c:builtInUnit).
 */
public enum BuiltInUnit {
	Hundreds, Thousands, TenThousands, HundredThousands, Millions, TenMillions, HundredMillions, Billions,
	Trillions
}
