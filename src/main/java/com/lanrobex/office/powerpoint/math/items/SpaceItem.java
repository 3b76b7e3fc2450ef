package com.lanrobex.office.powerpoint.math.items;

import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.formula.MathAttributes;
import com.lanrobex.office.powerpoint.math.ShapeItem;

/**
 * Math item for a pre-script: sub, sup and base.
 */
public class SpaceItem extends ShapeItem {

	/**
	 * Three arguments: a0 is the base, a1 and a2 are at indexes 1 and 2.
	 */
	public SpaceItem(MathAttributes properties, ArgList a0, ArgList a1, ArgList a2) {
		super(properties, a0, a1, a2);
	}
}
