/*
 * Math item with one argument, whose getAttribute reads the chr entry of its properties.
 */
package com.lanrobex.office.powerpoint.math.items;

import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.formula.MathAttributes;
import com.lanrobex.office.powerpoint.math.ShapeItem;
import com.lanrobex.office.powerpoint.property.StringValue;

/**
 * Math item for an accent (chr) over its base.
 */
public class FractionItem extends ShapeItem {

	public FractionItem(MathAttributes properties, ArgList a0) {
		super(properties, a0);
	}

	/**
	 * Casts whatever is stored under chr, so a value of another type throws ClassCastException.
	 */
	public StringValue getAttribute() {
		return (StringValue) getProperties().get("chr");
	}
}
