/*
 * Multiplies factor by the tangent of an angle in 60000ths of a degree. An angle of 2700000 is 45
 * degrees, so a factor of 5 gives about 5.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class MulTanFormula extends FormulaBase {
	private Formula factor, angle;

	public MulTanFormula(Formula factor, Formula angle) {
		this.factor = factor;
		this.angle = angle;
	}

	@Override
	public double evaluate(Map values) {
		return factor.evaluate(values)
				* Math.tan(Math.toRadians(angle.evaluate(values) / 60000.0));
	}

	@Override
	public String toString() {
		return factor + "*tan(" + angle + ")";
	}
}
