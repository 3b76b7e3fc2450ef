/*
 * Multiplies factor by the cosine of an angle in 60000ths of a degree.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class MulCosFormula extends FormulaBase {
	private Formula factor, angle;

	public MulCosFormula(Formula factor, Formula angle) {
		this.factor = factor;
		this.angle = angle;
	}

	/**
	 * For example, an angle of 5400000 becomes 90 degrees, so the result is close to zero whatever
	 * the factor.
	 */
	@Override
	public double evaluate(Map values) {
		// angle is given in 60000ths of a degree
		return factor.evaluate(values)
				* Math.cos(Math.toRadians(angle.evaluate(values) / 60000.0));
	}

	@Override
	public String toString() {
		return factor + "*cos(" + angle + ")";
	}
}
