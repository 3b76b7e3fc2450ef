package com.lanrobex.office.powerpoint.style.model;

/**
 * Simple class to join the line styles together.
 */
public final class LineStyles {
	/**
	 * Private constructor keeps the class from being instantiated.
	 */
	private LineStyles() {
		// Not instantiatable.
	}
}
