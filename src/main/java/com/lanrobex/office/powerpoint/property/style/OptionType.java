package com.lanrobex.office.powerpoint.property.style;

/**
 * Options of property 503 of the shape attribute set; only the default is named.
 */
public enum OptionType {
	/**
	 * Only NONE has a constant; other option values of 503 have none here.
	 */
	NONE
}
