package com.lanrobex.office.powerpoint.xml.parse.theme;

/**
 * Colour choice holder for a solid colour fill.
 */
public class HslColor extends StyleColor {
	/**
	 * Adds nothing to StyleColor and accepts the same colour children.
	 */
	private static final long serialVersionUID = 1L;
}
