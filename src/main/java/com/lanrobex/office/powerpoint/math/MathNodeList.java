package com.lanrobex.office.powerpoint.math;

import java.util.ArrayList;
import java.util.List;

/**
 * The math items of one argument or formula, in order.
 */
public class MathNodeList {

	private List<ShapeItem> items = new ArrayList<ShapeItem>();

	public void add(ShapeItem item) {
		items.add(item);
	}

	/**
	 * Returns the live list, so changes made through it alter this object.
	 */
	public List<ShapeItem> getItems() {
		return items;
	}
}
