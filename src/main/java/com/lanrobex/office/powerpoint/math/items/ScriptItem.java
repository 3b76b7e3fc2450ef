package com.lanrobex.office.powerpoint.math.items;

import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.formula.MathAttributes;
import com.lanrobex.office.powerpoint.math.ShapeItem;

/**
 * Math item for a phantom of its base.
 */
public class ScriptItem extends ShapeItem {

	/**
	 * One argument, which getBase returns.
	 */
	public ScriptItem(MathAttributes properties, ArgList a0) {
		super(properties, a0);
	}
}
