/*
 * Divides the sum of first and second by divisor, so 4, 6 and 4 give 2.5. A zero divisor gives
 * infinity or NaN under double division rules.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class SumDivFormula extends FormulaBase {
	private Formula first, second, divisor;

	public SumDivFormula(Formula first, Formula second, Formula divisor) {
		this.first = first;
		this.second = second;
		this.divisor = divisor;
	}

	@Override
	public double evaluate(Map values) {
		return (first.evaluate(values) + second.evaluate(values))
				/ divisor.evaluate(values);
	}

	@Override
	public String toString() {
		return "(" + first + "+" + second + ")/" + divisor;
	}
}
