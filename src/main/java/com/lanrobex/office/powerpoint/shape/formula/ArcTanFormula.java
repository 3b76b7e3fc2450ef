/*
 * Computes the angle of the point (x, y) with atan2, converts it to degrees and scales it by
 * Units.ANGLE_UNITS_PER_DEGREE.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import com.lanrobex.office.Units;
import java.util.Map;

public class ArcTanFormula extends FormulaBase {
	private Formula x, y;

	public ArcTanFormula(Formula x, Formula y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * atan2 takes y first, so x = 0 and y = 1 give 90 degrees before scaling.
	 */
	@Override
	public double evaluate(Map values) {
		// Result is in 60000ths of a degree
		return Units.ANGLE_UNITS_PER_DEGREE * Math.toDegrees(Math.atan2(y.evaluate(values), x.evaluate(values)));
	}

	@Override
	public String toString() {
		return "actan(" + x + "/" + y + ")";
	}
}
