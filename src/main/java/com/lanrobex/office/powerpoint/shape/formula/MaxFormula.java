/*
 * Evaluates both operands and returns the larger, so 3 and 7 give 7. If either operand is NaN,
 * Math.max returns NaN.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class MaxFormula extends FormulaBase {
	private Formula first;
	private Formula second;

	public MaxFormula(Formula first, Formula second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public double evaluate(Map values) {
		return Math.max(first.evaluate(values), second.evaluate(values));
	}

	@Override
	public String toString() {
		return "max(" + first + "," + second + ")";
	}
}
