package com.lanrobex.office.powerpoint.style.model;

/**
 * Simple class to join the various body styles together.
 */
public final class BodyProperties {
	/**
	 * Private constructor keeps the class from being instantiated.
	 */
	private BodyProperties() {
		// Not instantiatable.
	}
}
