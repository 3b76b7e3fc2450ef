package com.lanrobex.office.powerpoint.math.script.enums;

/**
 * How OMML delimiters size to their content (m:shp).
 */
public enum ShapeDelimiters {
	/**
	 * The names spell the m:shp values exactly, so renaming one breaks valueOf on that text.
	 */
	centered, match
}
