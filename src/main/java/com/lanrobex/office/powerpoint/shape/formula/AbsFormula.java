/*
 * Wraps one formula and returns the absolute value of its result, so -3 becomes 3.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class AbsFormula extends FormulaBase {
	private Formula operand;

	public AbsFormula(Formula operand) {
		this.operand = operand;
	}

	@Override
	public double evaluate(Map values) {
		return Math.abs(operand.evaluate(values));
	}

	@Override
	public String toString() {
		return "abs(" + operand + ")";
	}
}
