/*
 * Contract for any expression that yields a number from a map of named values.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public interface Formula {
	public double evaluate(Map values);
}
