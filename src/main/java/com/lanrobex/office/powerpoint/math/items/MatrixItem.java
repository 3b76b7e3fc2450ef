package com.lanrobex.office.powerpoint.math.items;

import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.formula.MathAttributes;
import com.lanrobex.office.powerpoint.math.ShapeItem;

/**
 * Math item for an equation array, one row per argument.
 */
public class MatrixItem extends ShapeItem {

	public MatrixItem(MathAttributes properties, ArgList a0) {
		super(properties, a0);
	}
}
