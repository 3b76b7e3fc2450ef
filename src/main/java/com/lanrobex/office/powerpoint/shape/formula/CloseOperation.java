/*
 * Path operation with no inputs: every create call returns a new ClosePath and ignores the value
 * map.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.PathCommand;

import java.util.Map;

class CloseOperation extends PathOperation {
	CloseOperation() {
		super();
	}

	@Override
	public PathCommand create(Map values) {
		return new ClosePath();
	}
}
