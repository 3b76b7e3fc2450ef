package com.lanrobex.office.powerpoint.xml.parse.theme;

/**
 * Colour choice holder for a colour slot of a theme colour scheme, as the scheme converter reads it.
 */
public class SrgbColor extends StyleColor {
	/**
	 * Adds nothing to StyleColor and accepts the same colour children.
	 */
	private static final long serialVersionUID = 1L;
}
