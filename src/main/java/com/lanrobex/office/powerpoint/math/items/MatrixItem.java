package com.lanrobex.office.powerpoint.math.items;

import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.formula.MathAttributes;
import com.lanrobex.office.powerpoint.math.ShapeItem;

import java.util.List;

/**
 * Math item for an equation array, one row per argument.
 */
public class MatrixItem extends ShapeItem {

	/**
	 * One argument per list entry, in list order. An empty list leaves no base.
	 */
	public MatrixItem(MathAttributes properties, List<ArgList> args) {
		super(properties, args.toArray(new ArgList[args.size()]));
	}
}
