/*
 * Returns first times second divided by divisor, multiplying before dividing, so 10, 3 and 4 give
 * 7.5.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class MulDivFormula extends FormulaBase {
	private Formula first, second, divisor;

	public MulDivFormula(Formula first, Formula second, Formula divisor) {
		this.first = first;
		this.second = second;
		this.divisor = divisor;
	}

	/**
	 * A zero divisor gives infinity or NaN under double division rules.
	 */
	@Override
	public double evaluate(Map values) {
		return (first.evaluate(values) * second.evaluate(values))
				/ divisor.evaluate(values);
	}

	@Override
	public String toString() {
		return first + "*" + second + "/" + divisor;
	}
}
