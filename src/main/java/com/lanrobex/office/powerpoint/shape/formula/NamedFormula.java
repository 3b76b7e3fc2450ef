/*
 * Pairs a name with the formula whose result GuideShape stores under that name.
 */
package com.lanrobex.office.powerpoint.shape.formula;

class NamedFormula {
	String name;
	FormulaBase formula;

	public NamedFormula(String name, FormulaBase formula) {
		this.name = name;
		this.formula = formula;
	}
}
