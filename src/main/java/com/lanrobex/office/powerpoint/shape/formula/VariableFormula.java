/*
 * Reads the value stored under its name in the value map, such as w, h or a guide or adjustment
 * name.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import com.google.common.base.Preconditions;

import java.util.Map;

public class VariableFormula extends FormulaBase {
	private String name;

	public VariableFormula(String name) {
		this.name = name;
	}

	@Override
	public double evaluate(Map values) {
		// A missing name makes checkNotNull throw NullPointerException with a "No such value"
		// message naming it. A stored value that is not a Double fails the cast.
		return Preconditions.checkNotNull(((Double) values.get(name)),
				"No such value : %s", name);
	}

	@Override
	public String toString() {
		return String.valueOf(name);
	}
}
