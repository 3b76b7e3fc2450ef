package com.lanrobex.office.powerpoint.formula;

import com.lanrobex.office.powerpoint.property.TextProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * The properties of one math item: named values (chr, pos, begChr, ...) and the control run
 * properties, which are added without a key.
 */
public class MathAttributes {

	private Map<String, Object> values = new HashMap<String, Object>();
	private TextProperties content;

	public void put(String key, Object value) {
		values.put(key, value);
	}

	/**
	 * Null both for a missing key and for a key stored with null.
	 */
	public Object get(String key) {
		return values.get(key);
	}

	/**
	 * Replaces any earlier run properties.
	 */
	public void add(TextProperties runProperties) {
		content = runProperties;
	}

	public TextProperties getContent() {
		return content;
	}
}
