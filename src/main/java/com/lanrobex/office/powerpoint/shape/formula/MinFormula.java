/*
 * Evaluates both operands and returns the smaller, so 3 and 7 give 3. If either operand is NaN,
 * Math.min returns NaN.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class MinFormula extends FormulaBase {
	private Formula first;
	private Formula second;

	public MinFormula(Formula first, Formula second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public double evaluate(Map values) {
		return Math.min(first.evaluate(values), second.evaluate(values));
	}

	@Override
	public String toString() {
		return "min(" + first + "," + second + ")";
	}
}
