/*
 * Scales factor by the cosine of the angle of point (x, y). For x = 3 and y = 4 the cosine is 0.6,
 * so a factor of 10 gives 6.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class MulCosAtanFormula extends FormulaBase {
	private Formula factor;
	private Formula x;
	private Formula y;

	public MulCosAtanFormula(Formula factor, Formula x, Formula y) {
		this.factor = factor;
		this.x = x;
		this.y = y;
	}

	@Override
	public double evaluate(Map values) {
		return factor.evaluate(values)
				* Math.cos(Math.atan2(y.evaluate(values), x.evaluate(values)));
	}

	@Override
	public String toString() {
		return factor + "*cos(actan(" + x + "/" + y + "))";
	}

}
