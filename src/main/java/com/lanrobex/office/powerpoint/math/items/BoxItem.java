package com.lanrobex.office.powerpoint.math.items;

import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.formula.MathAttributes;
import com.lanrobex.office.powerpoint.math.ShapeItem;

/**
 * Math item for a group character (chr, pos) with its base.
 */
public class BoxItem extends ShapeItem {

	/**
	 * One argument, which getBase returns.
	 */
	public BoxItem(MathAttributes properties, ArgList a0) {
		super(properties, a0);
	}
}
