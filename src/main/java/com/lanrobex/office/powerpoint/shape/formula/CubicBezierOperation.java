/*
 * Path operation that holds three coordinate pairs as formulas. On each create call it evaluates
 * all six against the value map and passes them to CubicBezierTo in the order x1, y1, x2, y2, x3,
 * y3.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import com.lanrobex.office.powerpoint.geometry.CubicBezierTo;
import com.lanrobex.office.powerpoint.geometry.PathCommand;

import java.util.Map;

class CubicBezierOperation extends PathOperation {
	private Formula x1;
	private Formula y1;
	private Formula x2;
	private Formula y2;
	private Formula x3;
	private Formula y3;

	public CubicBezierOperation(Formula x1, Formula y1, Formula x2, Formula y2,
			Formula x3, Formula y3) {
		super();
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.x3 = x3;
		this.y3 = y3;
	}

	/**
	 * GuideShapeBuilder.arcTo is the method that adds this operation.
	 */
	@Override
	public PathCommand create(Map values) {
		return new CubicBezierTo(x1.evaluate(values), y1.evaluate(values),
				x2.evaluate(values), y2.evaluate(values), x3
						.evaluate(values), y3.evaluate(values));
	}
}
