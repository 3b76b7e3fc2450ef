package com.lanrobex.office.powerpoint.math.script.enums;

/**
 * Horizontal alignment of OMML objects (left, center, right).
 */
public enum HorizontalAlignment {
	/**
	 * The names spell the alignment values exactly, so renaming one breaks valueOf on them.
	 */
	left, center, right
}
