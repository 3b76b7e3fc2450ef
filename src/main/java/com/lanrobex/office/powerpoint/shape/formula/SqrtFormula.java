/*
 * Returns the square root of its operand, so 16 gives 4. A negative operand gives NaN through
 * Math.sqrt.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class SqrtFormula extends FormulaBase {
	private Formula operand;

	public SqrtFormula(Formula operand) {
		this.operand = operand;
	}

	@Override
	public double evaluate(Map values) {
		return Math.sqrt(operand.evaluate(values));
	}

	@Override
	public String toString() {
		return "sqrt(" + operand + ")";
	}
}
