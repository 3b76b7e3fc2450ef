package com.lanrobex.office.powerpoint.model.element.layout;

/**
 * How an element is laid out; elements start out laid out automatically.
 */
public enum LayoutMode {
	/**
	 * The only constant, so Automatic is the mode every element has.
	 */
	Automatic
}
