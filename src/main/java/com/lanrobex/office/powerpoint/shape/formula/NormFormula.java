/*
 * Returns the length of the vector (x, y, z), the square root of the sum of the squares. For 3, 4
 * and 0 the result is 5.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class NormFormula extends FormulaBase {
	private Formula x, y, z;

	public NormFormula(Formula x, Formula y, Formula z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Each operand is evaluated once and the value is reused for squaring.
	 */
	@Override
	public double evaluate(Map values) {
		double xv = x.evaluate(values);
		double yv = y.evaluate(values);
		double zv = z.evaluate(values);

		return Math.sqrt(xv * xv + yv * yv + zv * zv);
	}

	@Override
	public String toString() {
		return x + "^2+" + y + "^2" + "+" + z + "^2";
	}
}
