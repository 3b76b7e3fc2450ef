/*
 * Adds augend and addend, then subtracts subtrahend, evaluating them left to right. For 5, 3 and 2
 * the result is 6.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public class SumDiffFormula extends FormulaBase {
	private Formula augend, addend, subtrahend;

	public SumDiffFormula(Formula augend, Formula addend, Formula subtrahend) {
		this.augend = augend;
		this.addend = addend;
		this.subtrahend = subtrahend;
	}

	@Override
	public double evaluate(Map values) {
		return augend.evaluate(values) + addend.evaluate(values)
				- subtrahend.evaluate(values);
	}

	@Override
	public String toString() {
		return augend + "+" + addend + "-" + subtrahend;
	}
}
