/*
 * Multiplies factor by the sine of an angle in 60000ths of a degree. An angle of 2700000 is 45
 * degrees, so a factor of 2 gives about 1.414.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class MulSinFormula extends FormulaBase {
	private Formula factor, angle;

	public MulSinFormula(Formula factor, Formula angle) {
		this.factor = factor;
		this.angle = angle;
	}

	@Override
	public double evaluate(Map values) {
		return factor.evaluate(values)
				* Math.sin(Math.toRadians(angle.evaluate(values) / 60000.0));
	}

	@Override
	public String toString() {
		return factor + "*sin(" + angle + ")";
	}
}
