package com.lanrobex.office.powerpoint.formula;

import com.lanrobex.office.powerpoint.math.MathNodeList;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.TextProperties;

/**
 * One argument of a math item: its converted children, its size and its control run properties,
 * each present only when the source gives it.
 */
public class ArgList {

	private MathNodeList content;
	private IntProperty size;
	private TextProperties properties;

	/**
	 * Each add replaces the earlier value of its kind, and the overload is picked by the
	 * argument's static type; getters return null until set.
	 */
	public void add(MathNodeList content) {
		this.content = content;
	}

	public void add(IntProperty size) {
		this.size = size;
	}

	public void add(TextProperties properties) {
		this.properties = properties;
	}

	public MathNodeList getContent() {
		return content;
	}

	public IntProperty getSize() {
		return size;
	}

	public TextProperties getProperties() {
		return properties;
	}
}
