package com.lanrobex.office.powerpoint.math.items;

import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.formula.MathAttributes;
import com.lanrobex.office.powerpoint.math.ShapeItem;

import java.util.List;

/**
 * Math item for delimiters (begChr, sepChr, endChr) around its base.
 */
public class EqArrayItem extends ShapeItem {

	/**
	 * The list order becomes the argument order. An empty list leaves the item with no base.
	 */
	public EqArrayItem(MathAttributes properties, List<ArgList> args) {
		super(properties, args.toArray(new ArgList[args.size()]));
	}
}
