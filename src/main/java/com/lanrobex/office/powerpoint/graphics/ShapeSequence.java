package com.lanrobex.office.powerpoint.graphics;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawn items (such as equations) that a text body holds besides its text, in order.
 */
public class ShapeSequence {

	private List items = new ArrayList();

	/**
	 * Returns the live list, never null; callers add items to it directly.
	 */
	public List getItems() {
		return items;
	}

}
