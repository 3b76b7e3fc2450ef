/*
 * One step of a path: create turns its formulas into a PathCommand using the value map.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import com.lanrobex.office.powerpoint.geometry.PathCommand;

import java.util.Map;

abstract class PathOperation {
	public abstract PathCommand create(Map values);
}
