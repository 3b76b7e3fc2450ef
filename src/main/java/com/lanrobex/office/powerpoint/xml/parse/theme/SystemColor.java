package com.lanrobex.office.powerpoint.xml.parse.theme;

/**
 * Colour choice holder for a colour with a system colour among its choices.
 */
public class SystemColor extends StyleColor {
	/**
	 * Adds nothing to StyleColor and accepts the same colour children.
	 */
	private static final long serialVersionUID = 1L;
}
