/*
 * Path operation that stores four coordinate formulas. Each create call evaluates them against the
 * shared value map and builds an ArcSegment from x1, y1, x2, y2 in that order.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import com.lanrobex.office.powerpoint.geometry.ArcSegment;
import com.lanrobex.office.powerpoint.geometry.PathCommand;

import java.util.Map;

class ArcSegmentOperation extends PathOperation {
	private Formula x1;
	private Formula y1;
	private Formula x2;
	private Formula y2;

	public ArcSegmentOperation(Formula x1, Formula y1, Formula x2, Formula y2) {
		super();
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	/**
	 * The formulas are evaluated again on every call, so the result follows the current values in
	 * the map.
	 */
	@Override
	public PathCommand create(Map values) {
		return new ArcSegment(x1.evaluate(values), y1.evaluate(values), x2
				.evaluate(values), y2.evaluate(values));
	}
}
