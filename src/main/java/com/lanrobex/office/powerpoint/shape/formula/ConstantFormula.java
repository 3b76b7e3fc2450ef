/*
 * Formula that ignores the value map and always returns the number fixed at construction.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class ConstantFormula extends FormulaBase {
	private double value;

	public ConstantFormula(double value) {
		this.value = value;
	}

	@Override
	public double evaluate(Map values) {
		return value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
