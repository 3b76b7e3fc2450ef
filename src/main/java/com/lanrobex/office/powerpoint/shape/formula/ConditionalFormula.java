/*
 * Chooses between two formulas by the sign of a third and renders the choice as cond>0?a:b.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class ConditionalFormula extends FormulaBase {
	private Formula condition, trueValue, falseValue;

	public ConditionalFormula(Formula condition, Formula trueValue,
			Formula falseValue) {
		this.condition = condition;
		this.trueValue = trueValue;
		this.falseValue = falseValue;
	}

	/**
	 * Only a strictly positive condition selects trueValue. Zero, a negative value or NaN selects
	 * falseValue, and only the chosen branch is evaluated.
	 */
	@Override
	public double evaluate(Map values) {
		return condition.evaluate(values) > 0 ? trueValue.evaluate(values)
				: falseValue.evaluate(values);
	}

	@Override
	public String toString() {
		return condition + ">0?" + trueValue + ":" + falseValue;
	}
}
