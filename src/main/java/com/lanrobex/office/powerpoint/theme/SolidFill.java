package com.lanrobex.office.powerpoint.theme;

import com.lanrobex.office.powerpoint.xml.parse.theme.HslColor;

/**
 * Node for a solid fill ("solidFill"): its colour choice.
 */
public class SolidFill extends HslColor {
	/**
	 * Adds nothing; HslColor does all the reading.
	 */
	private static final long serialVersionUID = 1L;
}
