package com.lanrobex.office.powerpoint.math.items;

import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.formula.MathAttributes;
import com.lanrobex.office.powerpoint.math.ShapeItem;
import com.lanrobex.office.powerpoint.property.EnumProperty;

/**
 * Math item for a bar (pos) over or under its base.
 */
public class BarItem extends ShapeItem {

	public BarItem(MathAttributes properties, ArgList a0) {
		super(properties, a0);
	}

	/**
	 * The value stored under pos must be an EnumProperty, or this cast throws.
	 */
	public EnumProperty getAttribute() {
		return (EnumProperty) getProperties().get("pos");
	}
}
