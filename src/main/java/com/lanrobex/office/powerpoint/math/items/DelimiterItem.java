package com.lanrobex.office.powerpoint.math.items;

import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.formula.MathAttributes;
import com.lanrobex.office.powerpoint.math.ShapeItem;

/**
 * Math item for a box around its base.
 */
public class DelimiterItem extends ShapeItem {

	/**
	 * One argument, which getBase returns.
	 */
	public DelimiterItem(MathAttributes properties, ArgList a0) {
		super(properties, a0);
	}
}
