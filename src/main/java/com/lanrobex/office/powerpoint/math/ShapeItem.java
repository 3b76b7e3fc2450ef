package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.formula.ArgList;
import com.lanrobex.office.powerpoint.formula.MathAttributes;

/**
 * One math item: its properties and its arguments, in the order the converter gives them.
 */
public class ShapeItem {

	private MathAttributes properties;
	/**
	 * The array passed in, or built by varargs, is kept as is.
	 */
	private ArgList[] args;

	public ShapeItem(MathAttributes properties, ArgList... args) {
		this.properties = properties;
		this.args = args;
	}

	public MathAttributes getProperties() {
		return properties;
	}

	/**
	 * The base is always the first argument. An item built with no arguments has none, so this
	 * returns null.
	 */
	public ArgList getBase() {
		return args.length > 0 ? args[0] : null;
	}

	/**
	 * An index past the end gives null, and a negative index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public ArgList getArg(int index) {
		return index < args.length ? args[index] : null;
	}

	public int getArgCount() {
		return args.length;
	}
}
