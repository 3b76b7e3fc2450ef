/*
 * Clamps value into the range from min to max and renders it as pin(min,value,max).
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class PinFormula extends FormulaBase {
	private Formula min, value, max;

	public PinFormula(Formula min, Formula value, Formula max) {
		this.min = min;
		this.value = value;
		this.max = max;
	}

	/**
	 * min is checked first, so when min exceeds max, a value below min yields min. For min 0, max
	 * 10 and value 15 the result is 10. Operands may be evaluated more than once.
	 */
	@Override
	public double evaluate(Map values) {
		return value.evaluate(values) < min.evaluate(values) ? min
				.evaluate(values)
				: value.evaluate(values) > max.evaluate(values) ? max
						.evaluate(values) : value.evaluate(values);
	}

	@Override
	public String toString() {
		return "pin(" + min + "," + value + "," + max + ")";
	}
}
