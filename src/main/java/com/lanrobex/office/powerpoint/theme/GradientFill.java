package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.schema.ooxml.theme.GradientFillProperties;

/**
 * Node for a gradient fill ("gradFill").
 */
public class GradientFill extends GradientFillProperties {
	/**
	 * Adds nothing; GradientFillProperties does all the reading.
	 */
	private static final long serialVersionUID = 1L;
}
