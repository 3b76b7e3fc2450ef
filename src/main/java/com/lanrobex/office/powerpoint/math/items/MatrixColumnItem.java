package com.lanrobex.office.powerpoint.math.items;

import java.util.HashMap;
import java.util.Map;

/**
 * The description (count, mcJc) of a group of matrix columns.
 */
public class MatrixColumnItem {

	private Map<String, Object> values = new HashMap<String, Object>();

	/**
	 * Putting a key a second time replaces its earlier value.
	 */
	public void put(String key, Object value) {
		values.put(key, value);
	}
}
