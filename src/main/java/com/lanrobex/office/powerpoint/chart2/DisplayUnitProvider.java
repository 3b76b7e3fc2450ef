package com.lanrobex.office.powerpoint.chart2;

/**
 * Supplies the factor that axis values are divided by for display (thousands, millions...).
 */
public interface DisplayUnitProvider {

	/**
	 * A zero factor makes every divided value infinite or NaN.
	 */
	double getMultiplier();
}
