package com.lanrobex.office.powerpoint.style.model;

/**
 * Simple class to join the various text styles together.
 */
public final class TextStyles {
	/**
	 * Private constructor keeps the class from being instantiated.
	 */
	private TextStyles() {
		// Not instantiatable.
	}
}
