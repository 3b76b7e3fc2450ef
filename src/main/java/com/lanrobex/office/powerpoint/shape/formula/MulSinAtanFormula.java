/*
 * Scales radius by the sine of the angle of point (x, y). For x = 3 and y = 4 the sine is 0.8, so
 * a radius of 10 gives 8.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class MulSinAtanFormula extends FormulaBase {
	private Formula radius, x, y;

	public MulSinAtanFormula(Formula radius, Formula x, Formula y) {
		this.radius = radius;
		this.x = x;
		this.y = y;
	}

	@Override
	public double evaluate(Map values) {
		return radius.evaluate(values)
				* Math.sin(Math.atan2(y.evaluate(values), x.evaluate(values)));
	}

	@Override
	public String toString() {
		return radius + "*sin(actan(" + x + "/" + y + "))";
	}
}
