/*
 * Path operation that evaluates x and y against the value map on each create call and returns a
 * MoveTo to that point.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.PathCommand;

import java.util.Map;

class MoveToOperation extends PathOperation {
	private Formula x;
	private Formula y;

	public MoveToOperation(Formula x, Formula y) {
		super();
		this.x = x;
		this.y = y;
	}

	@Override
	public PathCommand create(Map values) {
		return new MoveTo(x.evaluate(values), y.evaluate(values));
	}
}
