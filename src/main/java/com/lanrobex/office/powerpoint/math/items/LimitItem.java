package com.lanrobex.office.powerpoint.math.items;

import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.formula.MathAttributes;
import com.lanrobex.office.powerpoint.math.ShapeItem;

/**
 * Math item for a base with a limit.
 */
public class LimitItem extends ShapeItem {

	/**
	 * Two arguments: a0 is the base, a1 is at index 1.
	 */
	public LimitItem(MathAttributes properties, ArgList a0, ArgList a1) {
		super(properties, a0, a1);
	}
}
