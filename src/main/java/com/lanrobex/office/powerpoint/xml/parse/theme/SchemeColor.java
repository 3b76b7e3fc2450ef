package com.lanrobex.office.powerpoint.xml.parse.theme;

/**
 * Colour choice holder for a colour slot of a theme colour scheme (dk1, lt1, accent1, ...).
 */
public class SchemeColor extends StyleColor {
	/**
	 * Adds nothing to StyleColor and accepts the same colour children.
	 */
	private static final long serialVersionUID = 1L;
}
