/*
 * Path operation that evaluates x and y against the value map on each create call and returns a
 * LineTo to that point.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.PathCommand;

import java.util.Map;

class LineToOperation extends PathOperation {
	private Formula x;
	private Formula y;

	public LineToOperation(Formula x, Formula y) {
		super();
		this.x = x;
		this.y = y;
	}

	@Override
	public PathCommand create(Map values) {
		return new LineTo(x.evaluate(values), y.evaluate(values));
	}
}
