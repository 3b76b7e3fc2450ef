package com.lanrobex.office.powerpoint.property.model;

/**
 * Transform kinds of the shape property map; only the default is named.
 */
public enum Magnitude {
	/**
	 * Only Zero has a constant; no other transform kind can be named here.
	 */
	Zero
}
